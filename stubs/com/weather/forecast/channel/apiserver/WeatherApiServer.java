/*
 * Replacement for the weather API server, which can't be reached here. It answers the calls that
 * the app makes (hourly and daily forecasts, geoposition search) for a small table of cities,
 * computing each answer from the request: position, location key, number of hours or days and
 * metric. A request without an apikey is refused (401) and an unknown key answered with an error
 * (400). Runs in-process for the tests, or alone: main([port]).
 */
package com.weather.forecast.channel.apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves requests on the loopback address through handle, which checks the apikey first, then
 * whether a location key in the path is known, then picks the hourly, daily or geoposition answer,
 * and otherwise returns 404. Unlike a live forecast service, the numbers are not observations:
 * temperature follows a cosine of the day of year scaled by latitude, plus a daily sine swing for
 * hours. The weather kind comes from a hash of the location key and the hour or day slot, and
 * precipitation, wind and probability are also taken from that slot, so the same request gets the
 * same answer within one clock hour. Geoposition search maps coordinates to the nearest of the
 * five table cities by a latitude-scaled flat distance.
 */
public final class WeatherApiServer {

    /** key, name, administrative area, time zone, latitude, longitude */
    static final String[][] CITIES = {
            {"328328", "London", "England", "Europe/London", "51.51", "-0.13"},
            {"349727", "New York", "New York", "America/New_York", "40.71", "-74.01"},
            {"226396", "Tokyo", "Tokyo", "Asia/Tokyo", "35.69", "139.69"},
            {"22889", "Sydney", "New South Wales", "Australia/Sydney", "-33.87", "151.21"},
            {"9995", "Reykjavik", "Capital Region", "Atlantic/Reykjavik", "64.15", "-21.94"},
    };
    private static final Pattern HOURLY = Pattern.compile("/forecasts/v1/hourly/(\\d+)hour/([^/]+)\\.json");
    private static final Pattern DAILY = Pattern.compile("/forecasts/v1/daily/(\\d+)day/([^/]+)\\.json");
    private static final String GEO = "/locations/v1/cities/geoposition/search.json";
    private static final String[] PHRASES = {"Sunny", "Cloudy", "Rain", "Snow"};
    private static final int[][] ICONS = {{1, 33}, {7, 38}, {12, 39}, {22, 44}};

    private final Gson gson = new Gson();
    private final HttpServer server;

    public WeatherApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL, ending in "/". */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = new WeatherApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Weather API replacement at " + url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        boolean metric = !"false".equals(query.get("metric"));
        Matcher hourly = HOURLY.matcher(path);
        Matcher daily = DAILY.matcher(path);
        String key = hourly.matches() ? hourly.group(2) : daily.matches() ? daily.group(2) : null;
        String[] city = key == null ? null : cityByKey(key);
        if (query.getOrDefault("apikey", "").isEmpty()) {
            send(exchange, 401, error("Unauthorized", "Api Authorization failed"));
        } else if (key != null && city == null) {
            send(exchange, 400, error("400", "Invalid location key: " + key));
        } else if (hourly.matches()) {
            send(exchange, 200, hourly(city, Integer.parseInt(hourly.group(1)), metric));
        } else if (daily.matches()) {
            send(exchange, 200, daily(city, Integer.parseInt(daily.group(1)), metric));
        } else if (GEO.equals(path) && query.containsKey("q")) {
            String[] position = query.get("q").split(",");
            send(exchange, 200, location(nearest(Double.parseDouble(position[0]), Double.parseDouble(position[1]))));
        } else {
            send(exchange, 404, error("ResourceNotFound", "No such resource: " + path));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String[] cityByKey(String key) {
        for (String[] city : CITIES) {
            if (city[0].equals(key)) {
                return city;
            }
        }
        return null;
    }

    private static String[] nearest(double latitude, double longitude) {
        String[] best = CITIES[0];
        double bestDistance = Double.MAX_VALUE;
        for (String[] city : CITIES) {
            double dLat = Double.parseDouble(city[4]) - latitude;
            double dLon = (Double.parseDouble(city[5]) - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    /** Mean temperature in °C of the city's latitude on that day; the south has the seasons reversed. */
    private static double meanTemperature(String[] city, LocalDate date) {
        double latitude = Double.parseDouble(city[4]);
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 196) / 365.0) * Math.signum(latitude);
        return 28 - 0.45 * Math.abs(latitude) + season * Math.abs(latitude) / 4;
    }

    /** 0 sunny, 1 cloudy, 2 rain, 3 snow, fixed for a city and a time slot. */
    private static int weather(String[] city, long slot, double celsius) {
        int kind = (int) Math.floorMod(city[0].hashCode() * 31L + slot * 7, 3L);
        return kind == 2 && celsius <= 0 ? 3 : kind;
    }

    private List<Object> hourly(String[] city, int hours, boolean metric) {
        ZoneId zone = ZoneId.of(city[3]);
        Instant first = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
        List<Object> forecasts = new ArrayList<>();
        for (int i = 0; i < hours; i++) {
            ZonedDateTime time = first.plus(i, ChronoUnit.HOURS).atZone(zone);
            double celsius = meanTemperature(city, time.toLocalDate()) + 5 * Math.sin(2 * Math.PI * (time.getHour() - 9) / 24.0);
            long slot = time.toEpochSecond() / 3600;
            int kind = weather(city, slot, celsius);
            boolean daylight = time.getHour() >= 6 && time.getHour() < 18;
            double liquidMm = kind == 2 ? 0.5 + slot % 5 * 0.6 : 0;
            double snowCm = kind == 3 ? 0.2 + slot % 4 * 0.3 : 0;
            double kmh = 5 + Math.floorMod(slot * 7, 20);
            Map<String, Object> wind = new LinkedHashMap<>();
            wind.put("SpeedKmh", round(kmh));
            wind.put("SpeedKt", round(kmh / 1.852));
            wind.put("SpeedMph", round(kmh / 1.609344));
            wind.put("SpeedMs", round(kmh / 3.6));
            Map<String, Object> hour = new LinkedHashMap<>();
            hour.put("EpochDateTime", time.toEpochSecond());
            hour.put("WeatherIcon", ICONS[kind][daylight ? 0 : 1]);
            hour.put("IconPhrase", PHRASES[kind]);
            hour.put("IsDaylight", daylight);
            hour.put("TemperatureC", round(celsius));
            hour.put("TemperatureF", round(celsius * 9 / 5 + 32));
            hour.put("TotalLiquid", amount(metric ? liquidMm : liquidMm / 25.4));
            hour.put("Snow", amount(metric ? snowCm : snowCm / 2.54));
            hour.put("PrecipitationProbability", kind >= 2 ? 60 + (int) (slot % 40) : (int) (slot % 20));
            hour.put("Wind", wind);
            forecasts.add(hour);
        }
        return forecasts;
    }

    private Map<String, Object> daily(String[] city, int days, boolean metric) {
        ZoneId zone = ZoneId.of(city[3]);
        LocalDate today = LocalDate.now(zone);
        List<Object> forecasts = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            LocalDate date = today.plusDays(i);
            double mean = meanTemperature(city, date);
            int kind = weather(city, date.toEpochDay(), mean);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("Date", date.atTime(7, 0).atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            day.put("Minimum", round(metric ? mean - 5 : (mean - 5) * 9 / 5 + 32));
            day.put("Maximum", round(metric ? mean + 5 : (mean + 5) * 9 / 5 + 32));
            day.put("Icon", ICONS[kind][0]);
            day.put("IconPhrase", PHRASES[kind]);
            forecasts.add(day);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DailyForecasts", forecasts);
        return answer;
    }

    private static Map<String, Object> location(String[] city) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("Key", city[0]);
        location.put("LocalizedName", city[1]);
        location.put("AdministrativeName", city[2]);
        location.put("TimeZone", Map.of("Name", city[3]));
        return location;
    }

    private static Map<String, Object> amount(double value) {
        return Map.of("Value", String.valueOf(round(value)));
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("Code", code);
        error.put("Message", message);
        return error;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
