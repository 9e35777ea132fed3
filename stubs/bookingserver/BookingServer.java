// Stand-in for the booking API server that the app calls (the ApiContract.Page endpoints under
// "/sherbook/"): pure JDK HTTP on 127.0.0.1, state in memory, seeded from data.json beside it.
package bookingserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Every endpoint takes a POST with a JSON body in the app's "Api" Gson naming and answers 200 with
 * a JSON object whose "status" is "OK", or an error status with an "errorMessage". Callers are
 * known by the "token" header (retail, from login/retail) or the "JSESSIONID" header (corporate,
 * from the cookie that login/corporate sets). Keys starting with "_" are kept server-side.
 * <p>
 * Settings (system properties): booking.port (8080, or the first main argument; 0 takes any free
 * port), booking.step (seconds from one booking status to the next, 30), booking.tokenSeconds
 * (life of a retail token, 3600).
 */
public class BookingServer {

    /** The app's date_format + " " + time_format. */
    private static final String DATE = "dd.MM.yyyy HH:mm";
    /** Page that stands for the card issuer's 3-D secure check. */
    private static final String SECURE_PAGE = "creditCard/secure";
    private static final String[] STATUS_TEXT = {"Booked", "Driver on the way", "Driver at pickup", "Passenger on board", "Done"};

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final long step = Long.getLong("booking.step", 30) * 1000;
    private final long tokenLife = Long.getLong("booking.tokenSeconds", 3600) * 1000;
    private final JsonObject data;
    private final HttpServer http;
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
    /** Retail users by phone. Corporate accounts stay in data; each caller keeps its state in "_" keys. */
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Retail tokens and corporate session ids. */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Request ids handed out by data/bookingStarted; the app keeps one for every booking made from its main screen. */
    private final Set<String> requestIds = new HashSet<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final Map<String, JsonObject> cards = new HashMap<>();
    /** Push messages sent and not yet confirmed, by pushMessageId. */
    private final Map<String, JsonObject> pushes = new LinkedHashMap<>();
    private int sequence;

    private record Session(JsonObject user, long end) {
    }

    /** An error reply: the status and its message. */
    private static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Reads data.json from the class path, or from stubs/bookingserver/ below the working
     * directory, and binds 127.0.0.1:port without serving yet.
     */
    public BookingServer(int port) throws IOException {
        try (InputStream in = BookingServer.class.getResourceAsStream("data.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/bookingserver/data.json"));
            data = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonObject user : list(data, "users")) {
            user.addProperty("customerType", "RETAIL");
            users.put(str(user, "phone"), user);
        }
        for (JsonObject account : list(data, "corporate")) {
            account.addProperty("customerType", "CORPORATE");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/sherbook/", this::exchange);
    }

    public static void main(String[] args) throws IOException {
        BookingServer server = new BookingServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("booking.port", 8080));
        server.start();
        log("serving " + server.getBaseUrl() + ", a booking status lasts " + server.step / 1000 + " s");
    }

    /** Serves requests and starts moving the bookings on. */
    public void start() {
        http.start();
        long tick = Math.max(100, Math.min(1000, step / 10));
        ticker.scheduleAtFixedRate(this::advance, tick, tick, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        ticker.shutdownNow();
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's api.base.url setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/sherbook/";
    }

    /** The code last sent by SMS to the phone, which is also its password; null for an unknown phone. */
    public synchronized String lastSms(String phone) {
        return users.containsKey(phone) ? str(users.get(phone), "password") : null;
    }

    /** Payloads of the push messages sent and not yet confirmed, oldest first. */
    public synchronized List<JsonObject> pushMessages() {
        return new ArrayList<>(pushes.values());
    }

    private void exchange(HttpExchange ex) throws IOException {
        String page = ex.getRequestURI().getPath().substring("/sherbook/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String out;
        if (page.equals(SECURE_PAGE)) {
            out = secure(ex.getRequestURI().getQuery() + "&" + body);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            JsonObject reply;
            try {
                JsonElement in = body.isBlank() ? null : JsonParser.parseString(body);
                reply = answer(page, in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject(), ex);
                reply.addProperty("status", "OK");
            } catch (RuntimeException e) {
                reply = new JsonObject();
                reply.addProperty("status", e instanceof Fail ? ((Fail) e).status : "INVALID_REQUEST");
                reply.addProperty("errorMessage", e instanceof Fail ? e.getMessage() : e.toString());
            }
            out = gson.toJson(strip(reply));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonObject answer(String page, JsonObject in, HttpExchange ex) {
        long now = System.currentTimeMillis();
        switch (page) {
            case "login/retail":
                return reply("token", open(login(in), tokenLife));
            case "credentials/retail":
                login(in);
                return reply();
            case "login/corporate":
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + open(corporate(in), Long.MAX_VALUE / 2) + "; Path=/");
                return reply();
            case "registration/check":
                known(str(in, "phone"));
                return reply();
            case "registration/password":
                sms(known(str(in, "phone")));
                return reply();
            case "registration/new": {
                String phone = str(in, "phone");
                if (phone == null || phone.isEmpty()) throw new Fail("FIELDS_VALIDATION_FAILED", "The phone number is missing");
                if (users.containsKey(phone)) throw new Fail("USER_ALREADY_EXISTS", "This phone number is already registered");
                JsonObject user = profile(new JsonObject(), obj(in, "profile"));
                user.addProperty("phone", phone);
                user.addProperty("customerType", "RETAIL");
                users.put(phone, user);
                sms(user);
                return reply();
            }
        }
        JsonObject user = caller(ex);
        String type = str(user, "customerType");
        switch (page) {
            case "login/logout":
                sessions.remove(ex.getRequestHeaders().getFirst("token"));
                sessions.remove(sessionId(ex));
                return reply();
            case "profile/details/load":
                return reply("profile", profile(new JsonObject(), user));
            case "profile/details/save":
                profile(user, obj(in, "profile"));
                return reply();
            case "profile/phone": {
                String phone = str(in, "phone");
                if (users.containsKey(phone)) throw new Fail("USER_ALREADY_EXISTS", "This phone number is already registered");
                users.remove(str(retail(user), "phone"));
                user.addProperty("phone", phone);
                users.put(phone, user);
                return reply();
            }
            case "profile/password":
                sms(retail(user));
                return reply();
            case "push/token":
                user.addProperty("_push", str(in, "token"));
                return reply();
            case "push/confirm":
                if (pushes.remove(str(in, "pushMessageId")) == null) throw new Fail("INVALID_PUSH_MESSAGE_ID", "Unknown push message");
                return reply();
            case "data/services/load":
                return reply("services", services(type));
            case "data/services/available":
                if (services(type).isEmpty()) throw new Fail("DATA_NOT_FOUND", "No service for " + type);
                if (obj(in, "pickupStop") != null) delay(pickup(in));
                return reply();
            case "data/paymentTypes":
                return reply("paymentTypes", filter(list(data, "paymentTypes"), p -> arr(p, "_customerTypes").contains(new JsonPrimitive(type))));
            case "data/bookingStarted": {
                String id = UUID.randomUUID().toString();
                requestIds.add(id);
                return reply("requestId", id);
            }
            case "data/airlines":
                return reply("airlines", byText(list(data, "airlines"), "name", in));
            case "addresses/airports":
                return reply("addresses", list(data, "airports"));
            case "addresses/airports/terminals":
                return reply("addresses", arr(find(list(data, "airports"), "addressId", str(in, "parentId"), "DATA_NOT_FOUND"), "_terminals"));
            case "addresses/search/query": {
                // The geocoder's street hits come first, without an id: they are in no address book.
                List<JsonObject> all = new ArrayList<>(list(data, "streets"));
                all.addAll(places(user));
                return reply("addresses", byText(all, "caption", in));
            }
            case "addresses/search/position": {
                List<JsonObject> near = filter(places(user), a -> metres(in, a) <= num(in, "range"));
                near.sort(Comparator.comparingDouble(a -> metres(in, a)));
                return reply("addresses", limit(near, in));
            }
            case "addresses/book/load/favourites": {
                JsonArray sources = arr(in, "sourceTypes");
                return reply("lastUpdateDate", date(now), "addresses",
                        filter(list(user, "_favourites"), f -> sources.size() == 0 || sources.contains(f.get("source"))));
            }
            case "addresses/book/load/recent": {
                Map<String, JsonObject> recent = new LinkedHashMap<>();
                List<JsonObject> mine = mine(user);
                Collections.reverse(mine);
                for (JsonObject booking : mine) {
                    for (JsonObject stop : list(booking, "stops")) {
                        JsonObject address = obj(stop, "address");
                        if (str(address, "addressId") != null) recent.putIfAbsent(str(address, "addressId"), address);
                    }
                }
                return reply("addresses", new ArrayList<>(recent.values()));
            }
            case "addresses/book/add": {
                JsonObject favourite = obj(in, "favouriteAddress").deepCopy();
                if (Math.abs(num(favourite, "latitude")) > 90 || Math.abs(num(favourite, "longitude")) > 180) {
                    throw new Fail("INVALID_COORDINATES", "The position is not on the map");
                }
                favourite.addProperty("addressId", "F" + ++sequence);
                favourite.addProperty("customerType", type);
                favourite.addProperty("global", false);
                favourite.addProperty("lastUsedTs", date(now));
                own(user, "_favourites").add(favourite);
                return reply("address", favourite);
            }
            case "addresses/book/edit": {
                JsonObject changes = obj(in, "favouriteAddress");
                JsonObject favourite = find(list(user, "_favourites"), "addressId", str(changes, "addressId"), "DATA_NOT_FOUND");
                for (String key : changes.keySet()) {
                    if (!changes.get(key).isJsonNull()) favourite.add(key, changes.get(key));
                }
                return reply("address", favourite);
            }
            case "addresses/book/delete":
                own(user, "_favourites").remove(find(list(user, "_favourites"), "addressId", str(in, "addressId"), "DATA_NOT_FOUND"));
                return reply();
            case "calculate/price":
                return price(in, type);
            case "calculate/delay":
                return reply("delay", delay(pickup(in)));
            case "calculate/arrivalDelay": {
                JsonObject arrival = obj(obj(in, "pickupStop"), "arrivalDetails");
                long ready = time(str(arrival, "arrivalTime")) + (long) num(arrival, "pickupTimeDelay") * 60000;
                return reply("delay", Math.max(delay(pickup(in)), (int) Math.ceil((ready - now) / 60000.0)));
            }
            case "calculate/journeyTime":
                return reply();
            case "calculate/prebookLimit":
                return reply("nearestEarlier", date(now), "nearestLater", date(now + (long) num(data, "prebookDays") * 86400000));
            case "discount/promoCode/validate":
                promo(str(in, "promoCode"), str(in, "date") == null ? now : time(str(in, "date")));
                return reply();
            case "discount/voucher/validate":
                return reply("voucher", reply("number", str(voucher(str(in, "voucherNumber")), "number")));
            case "job/book":
                return reply("number", book(in, user, now));
            case "booking/load/active/full":
                return reply("bookings", filter(mine(user), b -> active(b, now)));
            case "booking/load/history/full": {
                List<JsonObject> history = filter(mine(user), b -> !active(b, now));
                Collections.reverse(history);
                return reply("bookings", history);
            }
            case "booking/load/active":
                if (filter(mine(user), b -> active(b, now)).isEmpty()) throw new Fail("DATA_NOT_FOUND", "No active booking");
                return reply();
            case "booking/load/details":
                return reply("booking", booking(user, in));
            case "booking/load/driverPosition":
                if (!booking(user, in).has("driver")) throw new Fail("DATA_NOT_FOUND", "No driver assigned yet");
                return reply();
            case "booking/cancel/charge":
                return charge(booking(user, in));
            case "booking/cancel": {
                JsonObject booking = booking(user, in);
                JsonObject reply = charge(booking);
                booking.addProperty("status", 50);
                booking.addProperty("_doneAt", now);
                return reply;
            }
            case "survey/load": {
                JsonObject booking = booking(user, in);
                if (!booking.has("_survey")) throw new Fail("DATA_NOT_FOUND", "The ride is not finished");
                return reply("survey", reply("id", str(booking, "_survey")));
            }
            case "survey/confirm": {
                JsonObject booking = find(mine(user), "_survey", str(in, "surveyId"), "DATA_NOT_FOUND");
                if (booking.has("_rate")) throw new Fail("BOOKING_ALREADY_PROCESSED", "This ride has already been rated");
                boolean skipped = flag(in, "skipped");
                if (!skipped && (num(in, "rate") < 1 || num(in, "rate") > 5)) throw new Fail("FIELDS_VALIDATION_FAILED", "Rate the ride from 1 to 5");
                booking.addProperty("_rate", skipped ? 0 : (int) num(in, "rate"));
                return reply();
            }
            case "creditCard/load":
                return reply("creditCards", filter(list(user, "_cards"), c -> flag(c, "_verified")));
            case "creditCard/save":
                return saveCard(obj(in, "creditCard").deepCopy(), user, ex.getRequestHeaders().getFirst("Host"));
            default:
                throw new Fail("INVALID_REQUEST", "Unknown page " + page);
        }
    }

    private JsonObject login(JsonObject in) {
        JsonObject user = users.get(str(in, "phone"));
        if (user == null || !Objects.equals(str(user, "password"), str(in, "password"))) {
            throw new Fail("INVALID_PASSWORD", "Wrong phone number or code");
        }
        return user;
    }

    /** The corporate account whose every authentication entry the request repeats. */
    private JsonObject corporate(JsonObject in) {
        Set<String> given = new HashSet<>();
        for (JsonObject entry : list(in, "authentication")) given.add(str(entry, "type") + "=" + str(entry, "value"));
        for (JsonObject account : list(data, "corporate")) {
            if (list(account, "authentication").stream().allMatch(e -> given.contains(str(e, "type") + "=" + str(e, "value")))) {
                return account;
            }
        }
        throw new Fail("INVALID_PASSWORD", "Wrong account name or password");
    }

    private String open(JsonObject user, long life) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, new Session(user, System.currentTimeMillis() + life));
        return id;
    }

    private JsonObject caller(HttpExchange ex) {
        Session session = session(ex.getRequestHeaders().getFirst("token"));
        if (session == null) session = session(sessionId(ex));
        if (session == null) throw new Fail("UNAUTHORIZED", "Your session has expired, please log in again");
        return session.user;
    }

    private Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        return session != null && session.end > System.currentTimeMillis() ? session : null;
    }

    /** The app sends the stored "JSESSIONID=..." cookie whole as the JSESSIONID header. */
    private static String sessionId(HttpExchange ex) {
        String value = ex.getRequestHeaders().getFirst("JSESSIONID");
        return value == null ? null : value.substring(value.indexOf('=') + 1);
    }

    private JsonObject known(String phone) {
        if (!users.containsKey(phone)) throw new Fail("USER_NOT_FOUND", "No user with this phone number");
        return users.get(phone);
    }

    private static JsonObject retail(JsonObject user) {
        if (!"RETAIL".equals(str(user, "customerType"))) throw new Fail("INVALID_CUSTOMER_TYPE", "Only for retail customers");
        return user;
    }

    /** A new code replaces the password; the server's log stands for the SMS. */
    private void sms(JsonObject user) {
        String code = String.format("%06d", random.nextInt(1000000));
        user.addProperty("password", code);
        log("SMS to " + str(user, "phone") + ": your code is " + code);
    }

    private static JsonObject profile(JsonObject to, JsonObject from) {
        for (String key : new String[]{"username", "email"}) {
            if (str(from, key) != null) to.addProperty(key, str(from, key));
        }
        return to;
    }

    private List<JsonObject> services(String type) {
        return filter(list(data, "services"), s -> type.equals(str(s, "customerType")));
    }

    /** The address book: the data file's addresses, airports and terminals, and the caller's own under their names. */
    private List<JsonObject> places(JsonObject user) {
        List<JsonObject> all = new ArrayList<>(list(data, "addresses"));
        for (JsonObject airport : list(data, "airports")) {
            all.add(airport);
            all.addAll(list(airport, "_terminals"));
        }
        for (JsonObject favourite : list(user, "_favourites")) {
            JsonObject address = favourite.deepCopy();
            if (str(favourite, "favouriteName") != null) address.addProperty("caption", str(favourite, "favouriteName"));
            all.add(address);
        }
        return all;
    }

    /** Entries whose key holds every word of searchString, up to limit. */
    private static List<JsonObject> byText(List<JsonObject> all, String key, JsonObject in) {
        String[] words = Objects.toString(str(in, "searchString"), "").toLowerCase().split("\\s+");
        return limit(filter(all, o -> {
            String text = Objects.toString(str(o, key), "").toLowerCase();
            for (String word : words) {
                if (!text.contains(word)) return false;
            }
            return true;
        }), in);
    }

    private static List<JsonObject> limit(List<JsonObject> all, JsonObject in) {
        String limit = str(in, "limit");
        return limit == null || limit.isEmpty() ? all : all.subList(0, Math.min(all.size(), Integer.parseInt(limit)));
    }

    private static JsonObject pickup(JsonObject in) {
        JsonObject address = obj(obj(in, "pickupStop"), "address");
        if (address == null) throw new Fail("FIELDS_VALIDATION_FAILED", "The pickup address is missing");
        return address;
    }

    /** Minutes the nearest free driver needs to reach the place. */
    private int delay(JsonObject place) {
        return (int) Math.ceil(metres(freeDriver(place), place) / 1000 / num(data, "driverSpeedKmh") * 60) + 1;
    }

    private JsonObject freeDriver(JsonObject place) {
        List<JsonElement> busy = new ArrayList<>();
        for (JsonObject booking : bookings) {
            if (status(booking) < 40) busy.add(booking.get("_driver"));
        }
        return filter(list(data, "drivers"), d -> !busy.contains(d)).stream()
                .min(Comparator.comparingDouble(d -> metres(d, place)))
                .orElseThrow(() -> new Fail("DATA_NOT_FOUND", "No driver is free at the moment"));
    }

    /** Fare from the route's straight-line length and the service's tariff, less a promo code or voucher. */
    private JsonObject price(JsonObject in, String type) {
        JsonObject tariff = obj(find(services(type), "id", str(obj(in, "service"), "id"), "DATA_NOT_FOUND"), "_tariff");
        List<JsonObject> stops = list(in, "stops");
        if (stops.isEmpty()) throw new Fail("FIELDS_VALIDATION_FAILED", "The pickup address is missing");
        double km = metres(obj(stops.get(0), "address"), obj(stops.get(stops.size() - 1), "address")) / 1000;
        double fare = Math.max(num(tariff, "minimum"), num(tariff, "base") + num(tariff, "perKm") * km);
        List<String> details = new ArrayList<>(List.of(String.format(Locale.US, "%.1f km at %s/km from %s, at least %s",
                km, money(num(tariff, "perKm")), money(num(tariff, "base")), money(num(tariff, "minimum")))));
        JsonArray applied = new JsonArray();
        double off = 0;
        String promo = str(in, "promoCode");
        String voucher = str(obj(in, "voucher"), "number");
        if (promo != null && !promo.isEmpty()) {
            long when = flag(in, "asap") || str(in, "date") == null ? System.currentTimeMillis() : time(str(in, "date"));
            off = fare * num(promo(promo, when), "percent") / 100;
            applied.add(reply("promoCode", reply("code", promo), "discount", sub(off)));
        } else if (voucher != null && !voucher.isEmpty()) {
            off = Math.min(fare, num(voucher(voucher), "amount"));
            applied.add(reply("voucher", reply("number", voucher), "discount", sub(off)));
        }
        if (off > 0) details.add("Discount -" + money(off));
        double net = fare - off;
        double tax = num(data, "taxRate");
        JsonObject price = reply("net", sub(net), "taxTotal", sub(net * tax), "gross", sub(net * (1 + tax)), "discount", sub(off),
                "details", String.join(", ", details), "priceDetails", details);
        return reply("price", price, "discount", reply("appliedDiscounts", applied, "excludedDiscounts", new JsonArray()));
    }

    private JsonObject promo(String code, long when) {
        for (JsonObject promo : list(data, "promoCodes")) {
            if (str(promo, "code").equalsIgnoreCase(code) && when >= time(str(promo, "validFrom")) && when <= time(str(promo, "validTo"))) {
                return promo;
            }
        }
        throw new Fail("INVALID_PROMO_CODE", "The promo code " + code + " is not valid for this date");
    }

    private JsonObject voucher(String number) {
        JsonObject voucher = find(list(data, "vouchers"), "number", number, "INVALID_VOUCHER");
        if (!flag(voucher, "active")) throw new Fail("VOUCHER_NOT_ACTIVE", "The voucher " + number + " is not active");
        return voucher;
    }

    /** Turns a confirmed order into a booking with the nearest free driver and returns its number. */
    private String book(JsonObject in, JsonObject user, long now) {
        if (!requestIds.contains(str(in, "requestId"))) throw new Fail("INCORRECT_REQUEST_IDENTIFIER", "Unknown booking request, please start again");
        String type = str(user, "customerType");
        JsonObject quote = price(in, type);
        boolean asap = flag(in, "asap");
        long when = asap ? now : time(str(in, "date"));
        if (when < now - 60000) throw new Fail("TOO_LATE_FOR_PREBOOK", "The pickup time has passed");
        if (when > now + (long) num(data, "prebookDays") * 86400000) throw new Fail("TOO_EARLY_FOR_PREBOOK", "The pickup time is too far ahead");
        if ("CREDIT_CARD".equals(str(obj(in, "paymentType"), "type"))) {
            find(filter(list(user, "_cards"), c -> flag(c, "_verified")), "id", str(obj(in, "creditCard"), "id"), "CREDIT_CARD_PAYMENT_FAILED");
        }
        List<JsonObject> stops = list(in, "stops");
        String id = "J" + ++sequence;
        for (int i = 0; i < stops.size(); i++) stops.get(i).addProperty("id", id + "-" + i);
        if (str(in, "notes") != null && !str(in, "notes").isEmpty()) stops.get(0).addProperty("notes", str(in, "notes"));
        JsonObject booking = reply("customerType", type, "id", id, "number", String.valueOf(1000 + sequence), "date", date(when),
                "status", 0, "asap", asap, "version", 1, "account", str(user, "account"), "passengers", new JsonArray());
        for (String key : new String[]{"routeInfo", "paymentType", "stops", "contact"}) booking.add(key, in.get(key));
        booking.add("service", find(services(type), "id", str(obj(in, "service"), "id"), "DATA_NOT_FOUND"));
        booking.add("price", quote.get("price"));
        booking.add("_driver", freeDriver(obj(stops.get(0), "address")));
        booking.add("_owner", user);
        booking.addProperty("_start", asap ? now : Math.max(now, when - 2 * step));
        bookings.add(booking);
        return str(booking, "number");
    }

    /** Still in the active list: not done, or done less than one status step ago (so the app sees 30 -> 40). */
    private boolean active(JsonObject booking, long now) {
        return status(booking) < 40 || status(booking) == 40 && now - booking.get("_doneAt").getAsLong() < step;
    }

    private JsonObject booking(JsonObject user, JsonObject in) {
        return find(mine(user), "id", str(in, "jobId"), "DATA_NOT_FOUND");
    }

    /** Free before a driver is assigned (10), the service's cancel fee after, refused once on board (30). */
    private JsonObject charge(JsonObject booking) {
        int status = status(booking);
        if (status == 50) throw new Fail("BOOKING_ALREADY_CANCELLED", "This booking is already cancelled");
        if (status >= 30) throw new Fail("BOOKING_NOT_CANCELLABLE", "This booking can no longer be cancelled");
        double fee = status == 0 ? 0 : num(obj(obj(booking, "service"), "_tariff"), "cancel");
        return reply("type", status == 0 ? "FREE" : "CHARGE", "charge", sub(fee));
    }

    private JsonObject saveCard(JsonObject card, JsonObject user, String host) {
        String number = Objects.toString(str(card, "number"), "").replaceAll("\\s", "");
        int month = Integer.parseInt(Objects.toString(str(card, "expiryMonth"), "0").trim());
        if (!number.matches("\\d{12,19}") || month < 1 || month > 12) {
            throw new Fail("FIELDS_VALIDATION_FAILED", "The card number or expiry month is not valid");
        }
        String id = "C" + ++sequence;
        boolean secure = false;
        for (JsonElement prefix : arr(data, "secure3dPrefixes")) secure |= number.startsWith(prefix.getAsString());
        card.addProperty("id", id);
        card.addProperty("number", "**** " + number.substring(number.length() - 4));
        card.remove("securityNumber");
        card.addProperty("_verified", !secure);
        own(user, "_cards").add(card);
        cards.put(id, card);
        if (!secure) return reply("creditCard", card);
        return reply("creditCard", card, "redirectInfo", reply("url", "http://" + host + "/sherbook/" + SECURE_PAGE, "method", "GET", "params", Map.of("cardId", id)));
    }

    /** The card issuer's check: the card named by cardId=... becomes usable. */
    private synchronized String secure(String params) {
        for (String param : params.split("&")) {
            JsonObject card = cards.get(param.startsWith("cardId=") ? param.substring(7) : "");
            if (card != null) {
                card.addProperty("_verified", true);
                return "<html><body><p>Card " + str(card, "number") + " verified. Go back to the app.</p></body></html>";
            }
        }
        return "<html><body><p>Unknown card.</p></body></html>";
    }

    /**
     * Moves each booking on by one status (0, 10, 20, 30, 40) every step from its start, with its
     * driver driving from home to the pickup (10 -> 20) and on to the last stop (30 -> 40).
     */
    private synchronized void advance() {
        long now = System.currentTimeMillis();
        for (JsonObject booking : bookings) {
            if (status(booking) >= 40) continue;
            double phase = (now - booking.get("_start").getAsLong()) / (double) step;
            int status = 10 * (int) Math.max(0, Math.min(4, Math.floor(phase)));
            if (phase >= 1) {
                List<JsonObject> stops = list(booking, "stops");
                JsonObject home = obj(booking, "_driver");
                JsonObject pickup = obj(stops.get(0), "address");
                JsonObject from = phase < 2 ? home : pickup;
                JsonObject to = phase < 2 ? pickup : obj(stops.get(stops.size() - 1), "address");
                double f = Math.max(0, Math.min(1, phase < 2 ? phase - 1 : phase - 3));
                JsonObject driver = home.deepCopy();
                for (String key : new String[]{"latitude", "longitude"}) driver.addProperty(key, num(from, key) + (num(to, key) - num(from, key)) * f);
                booking.add("driver", driver);
            }
            if (status != status(booking)) {
                booking.addProperty("status", status);
                if (status == 40) {
                    booking.addProperty("_doneAt", now);
                    booking.addProperty("_survey", "S" + str(booking, "id"));
                }
                push(booking);
            }
        }
    }

    private void push(JsonObject booking) {
        String token = str(obj(booking, "_owner"), "_push");
        if (token == null) return;
        String title = "Booking " + str(booking, "number");
        JsonObject payload = reply("fullText", title + ": " + STATUS_TEXT[status(booking) / 10], "jobId", str(booking, "id"),
                "alert", title, "messageType", "BOOKING_STATUS", "pushMessageId", UUID.randomUUID().toString());
        pushes.put(str(payload, "pushMessageId"), payload);
        log("push to " + token + ": " + payload);
    }

    private List<JsonObject> mine(JsonObject user) {
        return filter(bookings, b -> b.get("_owner") == user);
    }

    private static int status(JsonObject booking) {
        return booking.get("status").getAsInt();
    }

    private JsonObject sub(double value) {
        return reply("value", Math.round(value * 100) / 100.0, "formattedValue", money(value));
    }

    private String money(double value) {
        return String.format(Locale.US, "%.2f %s", value, str(data, "currency"));
    }

    private static String date(long time) {
        return new SimpleDateFormat(DATE).format(new Date(time));
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Fail("FIELDS_VALIDATION_FAILED", "The date must look like " + DATE + ": " + date);
        }
    }

    /** Great-circle distance between two objects with latitude and longitude (numbers or strings). */
    private static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(num(a, "latitude"));
        double lat2 = Math.toRadians(num(b, "latitude"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(num(b, "longitude") - num(a, "longitude")) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Builds an object from key, value pairs. */
    private JsonObject reply(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        return o;
    }

    /** A copy without the server-side "_" keys. */
    private static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) a.add(strip(item));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (!entry.getKey().startsWith("_")) o.add(entry.getKey(), strip(entry.getValue()));
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> all, String key, String value, String status) {
        for (JsonObject o : all) {
            if (Objects.equals(str(o, key), value)) return o;
        }
        throw new Fail(status, "Nothing found with " + key + " " + value);
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : all) {
            if (keep.test(o)) kept.add(o);
        }
        return kept;
    }

    private static JsonArray own(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonObject()) all.add(e.getAsJsonObject());
        }
        return all;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static boolean flag(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    private static void log(String message) {
        System.out.println("[booking server] " + message);
    }
}
