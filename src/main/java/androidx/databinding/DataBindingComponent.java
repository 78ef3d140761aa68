package androidx.databinding;

/**
 * Written by the data binding compiler into the app, not shipped in databinding-runtime. It has
 * one getter per class that declares non-static @BindingAdapter methods; the app has none.
 */
public interface DataBindingComponent {
}
