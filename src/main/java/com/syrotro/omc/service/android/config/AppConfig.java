/*
 * Empty configuration class with no fields, methods or settings.
 */
package com.syrotro.omc.service.android.config;

public class AppConfig {
}
