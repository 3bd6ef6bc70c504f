/*
 * Stand-in for the app's backend server (not served by any registry): the area data it maps
 * city ids to names with, read from the same file the app ships (src/main/assets/area.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provinces and their cities: {"areaAllData":[{"id":11,"name":"北京","city":[{"id":1101,...}]}]}.
 */
public class Area {

    /** The file the app ships, relative to the project directory. */
    public static final String DEFAULT_PATH = "src/main/assets/area.json";

    private final Map<Integer, String> provinces = new LinkedHashMap<>();
    private final Map<Integer, String> cities = new LinkedHashMap<>();

    /**
     * Reads the area file; a missing file gives an empty area (no city id is then accepted).
     */
    public static Area load(String path) {
        Area area = new Area();
        File file = new File(path);
        if (!file.isFile()) {
            System.out.println("area file not found: " + file.getAbsolutePath() + " (no cities known)");
            return area;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            JsonArray all = root.getAsJsonArray("areaAllData");
            for (JsonElement p : all) {
                JsonObject province = p.getAsJsonObject();
                int provinceId = province.get("id").getAsInt();
                area.provinces.put(provinceId, province.get("name").getAsString());
                JsonArray city = province.has("city") ? province.getAsJsonArray("city") : new JsonArray();
                for (JsonElement c : city) {
                    JsonObject o = c.getAsJsonObject();
                    int cityId = o.get("id").getAsInt();
                    area.cities.put(cityId, o.get("name").getAsString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        return area;
    }

    /** The city's name, or "" for an unknown or missing id. */
    public String cityName(Integer id) {
        if (id == null) return "";
        String name = cities.get(id);
        return name == null ? "" : name;
    }

    /** City ids in file order. */
    public List<Integer> cityIds() {
        return new ArrayList<>(cities.keySet());
    }

    /**
     * The place an ID number's region digits name: province and city when both are known
     * (the city alone when it already starts with the province), else the province, else "".
     */
    public String regionOf(String idNumber) {
        if (idNumber == null || idNumber.length() < 4) return "";
        String province = provinces.get(Integer.parseInt(idNumber.substring(0, 2)));
        String city = cities.get(Integer.parseInt(idNumber.substring(0, 4)));
        if (province == null) return city == null ? "" : city;
        if (city == null) return province;
        return city.startsWith(province) ? city : province + city;
    }
}
