/*
 * Class with no fields or methods, so instances carry no data.
 */
package com.draletec.school.bean;

public class EmptyBean {

}
