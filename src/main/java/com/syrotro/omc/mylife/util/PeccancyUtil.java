/*
 * Declares a utility class that has no members.
 */
package com.syrotro.omc.mylife.util;

public class PeccancyUtil {
}
