/*
 * Gson type token that keeps the ArrayList<App> element type for JSON parsing.
 */
package com.welrovan.os14.launcher;

import com.google.gson.reflect.TypeToken;
import com.welrovan.os14.launcher.hideapps.App;

import java.util.ArrayList;

final class AppListTypeToken extends TypeToken<ArrayList<App>> {}
