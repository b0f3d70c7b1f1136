/*
 * Reads the whole asset on every call into a new map; nothing is cached, so each call reads the
 * file again.
 */
package com.obrinor.search.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * City names by the first four digits of an area code, from assets/adcode_city.data (one
 * "code=name" a line).
 */
public class AdcodeCityUtils {
    private static final String FILE_NAME = "adcode_city.data";

    public static HashMap<String, String> readAdcodeConfiger(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // try-with-resources closes the reader even when reading fails partway.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                // index > 0 skips lines with no '=' or an empty code, and the '#' check is made on
                // the untrimmed line; example: " 1234 = Name " maps 1234 to Name, and a repeated
                // code keeps the last name.
                if (index > 0 && !line.startsWith("#")) {
                    map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            // A read error is printed and the map keeps the lines read before it; a missing file
            // gives an empty map.
            e.printStackTrace();
        }
        return map;
    }
}
