/*
 * Gson type token for ArrayList<App>, used to parse the stored private-folder app list.
 */
package com.welrovan.os14.launcher;

import com.google.gson.reflect.TypeToken;
import com.welrovan.os14.launcher.hideapps.App;

import java.util.ArrayList;

final class PrivateFolderAppListTypeToken extends TypeToken<ArrayList<App>> {}
