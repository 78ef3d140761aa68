package androidx.databinding;

/**
 * DataBindingUtil instantiates this class by name; the data binding compiler writes it into the
 * app. It merges the app's mapper, which lists the library mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.draletec.school.DataBinderMapperImpl());
  }
}
