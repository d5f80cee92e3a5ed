/*
 * Holds two mutable static values, name and textnumber, that the whole process shares.
 */
package com.ixviren.thopptv;

public class CommonClass {
    public static String name = "";
    public static int textnumber = 0;
}
