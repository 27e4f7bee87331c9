/*
 * Declares a public class with no fields or methods.
 */
package com.DalvaVo.campus.utils.json;

public class PraseUtils  {
}
