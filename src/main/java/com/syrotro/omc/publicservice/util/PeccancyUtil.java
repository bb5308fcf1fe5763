/*
 * Declares a class with no fields or methods.
 */
package com.syrotro.omc.publicservice.util;

public class PeccancyUtil {
}
