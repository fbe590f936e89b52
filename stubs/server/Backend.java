// Stand-in for the app's backend server, which can't be had here: the data and the handler table
// behind StandInServer. Holds in memory the seed lists (stubs/server/seed.json, expanded from a few
// templates) and the state the app changes: users and tokens, SMS codes, collections, activity seat
// bookings, venue slot bookings, venue requests, guided-visit appointments, league applications,
// messages, uploads. Each handler answers one Api.java path with the shape of the app's bean.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLConnection;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class Backend {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter BASIC = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    interface Handler {
        JsonObject handle(StandInServer.Req r);
    }

    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final String base;
    private final JsonObject seed;
    private final Random random = new Random();
    private int serial = 10000;

    private final List<JsonObject> users, areas, carousel, newsCategories, news, activityCategories, activities,
            cultureCategories, halls, unitCategories, functionCategories, venues, children = new ArrayList<>(),
            leagueCategories, leagues, legacyCategories, legacy, researchCategories, research, culturalCategories,
            cultural, artCategories, arts, artChildren = new ArrayList<>(), volunteerCategories, volunteers,
            volunteerActivities, volunteerNews;
    private final List<String[]> slots = new ArrayList<>();
    private final Map<String, List<JsonObject>> seats = new HashMap<>();

    final Map<String, String> sms = new ConcurrentHashMap<>();
    final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final List<JsonObject> activityRecords = new ArrayList<>(), unitRecords = new ArrayList<>(),
            appointments = new ArrayList<>(), venueRequests = new ArrayList<>(), applies = new ArrayList<>(),
            messages = new ArrayList<>(), authApplies = new ArrayList<>();

    Backend(JsonObject seed, String base) throws IOException {
        this.seed = seed;
        this.base = base;
        absolute(seed);
        users = rows("users");
        areas = rows("areas");
        carousel = rows("carousel");
        newsCategories = rows("newsCategories");
        news = rows("news");
        activityCategories = rows("activityCategories");
        cultureCategories = rows("cultureCategories");
        halls = rows("halls");
        activities = rows("activities");
        unitCategories = rows("unitCategories");
        functionCategories = rows("functionCategories");
        venues = rows("venues");
        leagueCategories = rows("leagueCategories");
        leagues = rows("leagues");
        legacyCategories = rows("legacyCategories");
        legacy = rows("legacy");
        researchCategories = rows("researchCategories");
        research = rows("research");
        culturalCategories = rows("culturalCategories");
        cultural = rows("cultural");
        artCategories = rows("artCategories");
        arts = rows("arts");
        volunteerCategories = rows("volunteerCategories");
        volunteers = rows("volunteers");
        volunteerActivities = rows("volunteerActivities");
        volunteerNews = rows("volunteerNews");
        for (JsonElement e : seed.getAsJsonArray("slots")) {
            slots.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
        }
        seedDerived();
        files.put("qr/app.png", new Upload("app.png", "image/png", StandInServer.qr(getString(seed.getAsJsonObject("app"), "appUpdateUrl"))));
        for (JsonObject u : users) {
            if (u.has("history")) {
                seedHistory(u, u.get("history").getAsInt());
            }
        }
        routes();
    }

    // ------------------------------------------------------------------ the handler table

    private void routes() {
        on("GET carousel", r -> list(carousel));
        on("GET area/mm", r -> list(areas));
        on("GET news/category", r -> list(newsCategories));
        on("GET news/search", r -> page(r, where(news, "categoryId", r.param("categoryId"))));
        on("GET app/update", this::appUpdate);
        on("GET app/updateNew", r -> ok(new JsonPrimitive(seed.getAsJsonObject("app").get("qrImage").getAsString())));

        on("POST user/send", this::userSend);
        on("POST user/login", r -> userLogin(r, false));
        on("POST user/register", r -> userLogin(r, true));
        on("POST admin/user/login", this::adminLogin);
        on("GET user/info", r -> withUser(r, u -> ok(userView(u))));
        on("POST user/info/update", r -> withUser(r, u -> userUpdate(r, u)));
        on("POST user/password/update", r -> withUser(r, u -> passwordUpdate(r, u)));
        on("POST user/headerimage", r -> withUser(r, u -> headerImage(r, u)));
        on("POST user/auth", r -> withUser(r, u -> userAuth(r, u)));
        on("GET user/message", r -> withUser(r, u -> page(r, mine(messages, u))));
        on("GET user/collection", r -> withUser(r, u -> page(r, collectionRows(u, r.param("type")))));
        on("POST user/collection/save", r -> withUser(r, u -> collect(r, u, true)));
        on("POST user/collection/cancel", r -> withUser(r, u -> collect(r, u, false)));

        on("GET activity", this::activityList);
        on("GET activity/category", r -> list(activityCategories));
        on("GET activity/unit", r -> list(activityHalls()));
        on("GET activity/detail/*", r -> activityDetail(r));
        on("GET activity/seat/*", this::activitySeats);
        on("POST activity/book", r -> withUser(r, u -> activityBook(r, u)));
        on("GET activity/book/record", r -> withUser(r, u -> page(r, map(mine(activityRecords, u), this::activityRecordView))));
        on("POST activity/book/cancel", r -> withUser(r, u -> activityCancel(r, u)));

        on("GET unit/culture", r -> page(r, where(where(halls, "areaId", r.param("areaId")), "unitCategoryId", r.param("categoryId"))));
        on("GET unit/culture/category", r -> list(cultureCategories));
        on("GET unit/category", r -> list(unitCategories));
        on("GET unit/function/category", r -> list(functionCategories));
        on("GET unit/search", this::unitSearch);
        on("GET unit/child", this::unitChild);
        on("GET unit/detail/*", this::unitDetail);
        on("GET unit/book/schedule", this::unitSchedule);
        on("POST unit/book/fix", r -> withUser(r, u -> unitBook(r, u)));
        on("POST unit/book/unfix", r -> withUser(r, u -> venueRequest(r, u)));
        on("GET unit/book/fix/record", r -> withUser(r, u -> page(r, map(mine(unitRecords, u), this::unitRecordView))));
        on("POST unit/book/fix/cancel", r -> withUser(r, u -> unitCancel(r, u)));
        on("POST unit/appointment", r -> withUser(r, u -> appointment(r, u)));
        on("GET user/appointment", r -> withUser(r, u -> page(r, appointmentRows(mine(appointments, u)))));

        on("GET admin/user/unit/book/list", r -> withAdmin(r, u -> page(r, map(newestFirst(unitRecords), this::unitRecordView))));
        on("GET admin/user/activity/book/list", r -> withAdmin(r, u -> page(r, map(newestFirst(activityRecords), this::activityRecordView))));
        on("POST admin/user/unit/book/detail", r -> withAdmin(r, u -> adminDetail(r, unitRecords, false)));
        on("POST admin/user/activity/book/detail", r -> withAdmin(r, u -> adminDetail(r, activityRecords, false)));
        on("POST admin/user/unit/book/verify", r -> withAdmin(r, u -> adminDetail(r, unitRecords, true)));
        on("POST admin/user/activity/book/verify", r -> withAdmin(r, u -> adminDetail(r, activityRecords, true)));

        on("GET league", this::leagueList);
        on("GET league/category", r -> list(leagueCategories));
        on("GET league/my", r -> withUser(r, u -> page(r, map(myLeagues(u), l -> leagueView(l, u)))));
        on("GET league/detail/*", this::leagueDetail);
        on("POST league/apply", r -> withUser(r, u -> leagueApply(r, u)));

        on("GET legacy/category", r -> list(legacyCategories));
        on("GET legacy", r -> page(r, where(legacy, "legacyCategoryId", r.param("cid"))));
        on("GET legacy/research/category", r -> list(researchCategories));
        on("GET legacy/research", r -> page(r, researchRows(where(research, "researchCategoryId", r.param("cid")))));
        on("GET cultural/category", r -> list(culturalCategories));
        on("GET cultural", r -> page(r, where(where(cultural, "museumGoodsCategoryId", r.param("categoryId")), "unitId", r.param("unitId"))));
        on("GET cultural/detail/*", r -> detail(find(cultural, "museumGoodsId", r.id), "文创产品不存在"));
        on("GET art/category", r -> list(artCategories));
        on("GET art", r -> page(r, where(arts, "artCategoryId", r.param("categoryId"))));
        on("GET art/child", this::artChild);
        on("GET art/detail/*", r -> {
            JsonObject child = find(artChildren, "artId", r.id);
            return detail(child != null ? child : find(arts, "artId", r.id), "作品不存在");
        });
        on("GET volunteer/category", r -> list(volunteerCategories));
        on("GET volunteer", r -> page(r, map(where(volunteers, "volunteerCategoryId", r.param("cid")), this::volunteerView)));
        on("GET volunteer/activity", r -> page(r, volunteerActivities));
        on("GET volunteer/news", r -> page(r, volunteerNews));
    }

    private void on(String key, Handler h) {
        routes.put(key, h);
    }

    /** Finds the handler for "METHOD path", or for "METHOD prefix/*" with the last segment as id. */
    JsonObject dispatch(StandInServer.Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null && r.path.lastIndexOf('/') > 0) {
            h = routes.get(r.method + " " + r.path.substring(0, r.path.lastIndexOf('/')) + "/*");
            r.id = r.path.substring(r.path.lastIndexOf('/') + 1);
        }
        return h == null ? null : h.handle(r);
    }

    // ------------------------------------------------------------------ envelope and paging

    private static JsonObject ok(JsonElement data) {
        return ok("操作成功", data);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        return fail(1, msg);
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            list.add(o);
        }
        data.add("list", list);
        JsonObject res = ok(data);
        res.addProperty("count", rows.size());
        return res;
    }

    /** One page of rows by the query's page (from 1) and limit (default 10), with count and totalPage. */
    private static JsonObject page(StandInServer.Req r, List<JsonObject> rows) {
        int page = Math.max(1, number(r.param("page"), 1));
        int limit = Math.max(1, number(r.param("limit"), 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        JsonObject res = list(rows.subList(from, Math.min(rows.size(), from + limit)));
        res.addProperty("count", rows.size());
        res.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        return res;
    }

    private static int number(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject detail(JsonObject row, String missing) {
        return row == null ? fail(missing) : ok(row);
    }

    /** Rows whose key equals value; "" or "0" means no filter. */
    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        if (value.isEmpty() || value.equals("0")) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject o : rows) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String getString(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int getInt(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    /** Each row through view, in order. */
    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(view.apply(o));
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> mine(List<JsonObject> rows, JsonObject user) {
        return newestFirst(where(rows, "userId", getString(user, "userId")));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String nextId() {
        return String.valueOf(++serial);
    }

    private String randomStr() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < 16; k++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private String orderNumber() {
        return LocalDateTime.now().format(ORDER) + (++serial);
    }

    // ------------------------------------------------------------------ seed loading

    /** Turns every "/files/..." string of the seed into an absolute URL on this server. */
    private void absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonPrimitive() && m.getValue().getAsJsonPrimitive().isString()
                        && m.getValue().getAsString().startsWith("/files/")) {
                    m.setValue(new JsonPrimitive(base + m.getValue().getAsString()));
                } else {
                    absolute(m.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absolute(x);
            }
        }
    }

    private List<JsonObject> rows(String key) {
        return expand(seed.get(key));
    }

    /** Plain rows, or count rows made by cycling templates: id, name suffix per round, rotated values, image, times. */
    private List<JsonObject> expand(JsonElement spec) {
        List<JsonObject> out = new ArrayList<>();
        if (spec.isJsonArray()) {
            for (JsonElement e : spec.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
            return out;
        }
        JsonObject s = spec.getAsJsonObject();
        JsonArray items = s.getAsJsonArray("items");
        JsonArray id = s.getAsJsonArray("id");
        JsonArray name = s.getAsJsonArray("name");
        JsonObject rotate = s.has("rotate") ? s.getAsJsonObject("rotate") : new JsonObject();
        JsonArray palette = seed.getAsJsonArray("palette");
        int count = s.get("count").getAsInt();
        for (int n = 0; n < count; n++) {
            JsonObject o = items.get(n % items.size()).getAsJsonObject().deepCopy();
            int round = n / items.size();
            o.addProperty(id.get(0).getAsString(), String.valueOf(id.get(1).getAsInt() + n));
            if (round > 0) {
                o.addProperty(name.get(0).getAsString(), getString(o, name.get(0).getAsString()) + String.format(name.get(1).getAsString(), round + 1));
            }
            for (Map.Entry<String, JsonElement> m : rotate.entrySet()) {
                JsonArray values = m.getValue().getAsJsonArray();
                o.add(m.getKey(), values.get(n % values.size()).deepCopy());
            }
            o.addProperty("imageUrl", image(palette.get((n + id.get(1).getAsInt()) % palette.size()).getAsString()));
            LocalDateTime created = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).minusHours(n * 13 + 1);
            o.addProperty("createTime", created.format(TIME));
            o.addProperty("updateTime", created.plusHours(3).format(TIME));
            out.add(o);
        }
        return out;
    }

    private String image(String colour) {
        return base + "/files/img/" + colour + ".png";
    }

    /** Rows that depend on others: activity times, hosts and seats; venue children; art children; media URLs. */
    private void seedDerived() {
        LocalDate today = LocalDate.now();
        JsonArray palette = seed.getAsJsonArray("palette");
        for (int n = 0; n < activities.size(); n++) {
            JsonObject a = activities.get(n);
            int startDay = getInt(a, "startDay");
            if (startDay > 0) {
                startDay += 7 * (n / seed.getAsJsonObject("activities").getAsJsonArray("items").size());
            }
            LocalDateTime start = today.plusDays(startDay).atTime(getInt(a, "startHour"), 0);
            a.addProperty("startTime", start.format(TIME));
            a.addProperty("endTime", start.plusHours(getInt(a, "hours")).format(TIME));
            a.remove("startDay");
            a.remove("startHour");
            a.remove("hours");
            JsonObject hall = find(halls, "unitId", getString(a, "unitId"));
            a.addProperty("unitName", getString(hall, "unitName"));
            a.addProperty("unitAddress", getString(hall, "address"));
            a.addProperty("areaId", getString(hall, "areaId"));
            if (getInt(a, "unitType") == 0) {
                List<JsonObject> list = new ArrayList<>();
                for (int row = 1; row <= getInt(a, "rowTotal"); row++) {
                    for (int col = 1; col <= getInt(a, "colTotal"); col++) {
                        JsonObject seat = new JsonObject();
                        seat.addProperty("activitySeatId", getString(a, "activityId") + "-" + row + "-" + col);
                        seat.addProperty("activityId", getInt(a, "activityId"));
                        seat.addProperty("rowNum", row);
                        seat.addProperty("colNum", col);
                        seat.addProperty("seatMoney", getInt(a, "money"));
                        seat.addProperty("seatStatus", 1);
                        seat.addProperty("seatDesc", row + "排" + col + "座");
                        seat.addProperty("sort", list.size() + 1);
                        list.add(seat);
                    }
                }
                seats.put(getString(a, "activityId"), list);
            }
        }
        JsonObject vc = seed.getAsJsonObject("venueChildren");
        JsonArray tmpl = vc.getAsJsonArray("items");
        for (int v = 0; v < venues.size(); v++) {
            JsonObject venue = venues.get(v);
            int count = v == 0 ? vc.get("first").getAsInt() : vc.get("other").getAsInt();
            for (int n = 0; n < count; n++) {
                JsonObject c = tmpl.get((n + v) % tmpl.size()).getAsJsonObject().deepCopy();
                c.addProperty("unitId", String.valueOf(5000 + children.size() + 1));
                c.addProperty("unitName", getString(c, "unitName") + " " + (n + 1) + "号");
                c.addProperty("parentId", getString(venue, "unitId"));
                for (String k : new String[]{"address", "phone", "areaId", "unitCategoryId", "functionCategoryId"}) {
                    c.add(k, venue.get(k));
                }
                c.addProperty("description", getString(venue, "unitName") + "的" + getString(c, "unitName"));
                c.addProperty("imageUrl", image(palette.get(children.size() % palette.size()).getAsString()));
                children.add(c);
            }
            venue.addProperty("childNum", count);
        }
        JsonObject ac = seed.getAsJsonObject("artChildren");
        tmpl = ac.getAsJsonArray("items");
        for (int p = 0; p < arts.size(); p++) {
            int count = p == 0 ? ac.get("first").getAsInt() : ac.get("other").getAsInt();
            for (int n = 0; n < count; n++) {
                JsonObject c = tmpl.get(n % tmpl.size()).getAsJsonObject().deepCopy();
                String id = String.valueOf(2000 + artChildren.size() + 1);
                String type = getString(c, "artType");
                c.addProperty("artId", id);
                c.addProperty("parentId", getString(arts.get(p), "artId"));
                c.addProperty("title", getString(arts.get(p), "title") + "·" + getString(c, "title") + (n >= tmpl.size() ? (n / tmpl.size() + 1) : ""));
                c.addProperty("imageUrl", image(palette.get(artChildren.size() % palette.size()).getAsString()));
                c.addProperty("contentUrl", type.equals("video") ? base + "/files/media/art_" + id + ".mp4"
                        : type.equals("audio") ? base + "/files/media/art_" + id + ".mp3"
                        : type.equals("otherVideo") ? base + "/files/page/art_" + id + ".html" : "");
                artChildren.add(c);
            }
        }
        for (JsonObject o : research) {
            String cid = getString(o, "researchCategoryId");
            String id = getString(o, "researchId");
            o.addProperty("contentUrl", cid.equals("1000") ? base + "/files/media/research_" + id + ".mp4"
                    : cid.equals("1001") ? base + "/files/media/research_" + id + ".mp3" : base + "/files/doc/research_" + id + ".pdf");
        }
        for (JsonObject o : volunteerNews) {
            o.add("newsId", o.get("volunteerId"));
        }
    }

    /** The seed user's past: bookings, appointments, messages, collections and league applications. */
    private void seedHistory(JsonObject u, int n) {
        String uid = getString(u, "userId");
        for (int k = 0; k < n && k < activities.size(); k++) {
            JsonObject a = activities.get(k);
            List<JsonObject> seatList = seats.get(getString(a, "activityId"));
            JsonObject rec = activityRecord(u, a, seatList == null ? null : seatList.get(0), orderNumber());
            if (activityStatus(a) > 0 && k % 3 != 2) {
                rec.addProperty("useStatus", 1);
            }
        }
        JsonObject court = null;
        for (JsonObject c : children) {
            if (getInt(c, "unitType") == 0 && getInt(c, "bookStatus") == 1) {
                court = c;
                break;
            }
        }
        int locked = seed.get("lockedSlot").getAsInt();
        for (int k = 0; k < n; k++) {
            LocalDate day = LocalDate.now().plusDays(k - n / 2);
            int slot = k % slots.size() == locked ? (k + 1) % slots.size() : k % slots.size();
            JsonObject rec = unitRecord(u, court, day, slot, getString(u, "phone"), getString(u, "realname"));
            if (day.isBefore(LocalDate.now()) && k % 2 == 0) {
                rec.addProperty("useStatus", 1);
            }
        }
        for (int k = 0; k < n; k++) {
            JsonObject ap = new JsonObject();
            ap.addProperty("appointmentId", nextId());
            ap.addProperty("userId", uid);
            ap.addProperty("unitId", getString(halls.get(k % halls.size()), "unitId"));
            ap.addProperty("appointmentTime", LocalDate.now().plusDays(k - 4).atTime(10, 0).format(TIME));
            ap.addProperty("company", getString(u, "company"));
            ap.addProperty("contact", getString(u, "phone"));
            ap.addProperty("personNum", String.valueOf(5 + k));
            ap.addProperty("realName", getString(u, "realname"));
            ap.addProperty("approveStatus", k % 3);
            ap.addProperty("createTime", now());
            appointments.add(ap);
        }
        JsonArray texts = seed.getAsJsonArray("messages");
        for (int k = 0; k < n; k++) {
            message(u, texts.get(k % texts.size()).getAsString(), LocalDateTime.now().minusDays(n - k));
        }
        Set<String> set = collectionsOf(u);
        for (int k = 0; k < n; k++) {
            set.add("0:" + getString(volunteers.get(k), "volunteerId"));
            set.add("1:" + getString(activities.get(activities.size() - 1 - k), "activityId"));
            set.add("2:" + getString(leagues.get(k), "leagueId"));
            JsonObject ap = new JsonObject();
            ap.addProperty("userId", uid);
            ap.addProperty("leagueId", getString(leagues.get(k), "leagueId"));
            ap.addProperty("realname", getString(u, "realname"));
            ap.addProperty("phone", getString(u, "phone"));
            ap.addProperty("createTime", now());
            applies.add(ap);
        }
    }

    // ------------------------------------------------------------------ users, tokens, SMS

    private interface UserHandler {
        JsonObject handle(JsonObject user);
    }

    private JsonObject userOf(StandInServer.Req r) {
        String uid = r.token == null ? null : tokens.get(r.token);
        return uid == null ? null : find(users, "userId", uid);
    }

    private JsonObject withUser(StandInServer.Req r, UserHandler h) {
        JsonObject u = userOf(r);
        return u == null ? fail(401, "登录已过期，请重新登录") : h.handle(u);
    }

    private JsonObject withAdmin(StandInServer.Req r, UserHandler h) {
        return withUser(r, u -> u.has("admin") && u.get("admin").getAsBoolean() ? h.handle(u) : fail(403, "无管理员权限"));
    }

    private JsonObject loginData(JsonObject u) {
        String token = randomStr() + randomStr();
        tokens.put(token, getString(u, "userId"));
        JsonObject d = pick(u, "userId", "username", "headerImage", "phone", "realname");
        d.addProperty("token", token);
        return d;
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject v = pick(u, "userId", "username", "nickname", "realname", "phone", "birthday", "sex", "schoolName",
                "education", "company", "speciality", "description", "authStatus", "authApplyStatus", "headerImage", "createTime");
        v.addProperty("userType", u.has("admin") ? 1 : 0);
        v.addProperty("userStatus", 1);
        return v;
    }

    private JsonObject userSend(StandInServer.Req r) {
        String phone = r.field("telphone").trim();
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        boolean registered = find(users, "phone", phone) != null;
        if (r.field("type").equals("1") && !registered) {
            return fail("该手机号未注册");
        }
        if (r.field("type").equals("0") && registered) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[SMS] " + phone + " code " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject userLogin(StandInServer.Req r, boolean register) {
        String phone = r.field("telphone").trim();
        JsonObject u = find(users, "phone", phone);
        if (register && u != null) {
            return fail("该手机号已注册");
        }
        if (!register && u == null) {
            return fail("该手机号未注册");
        }
        if (!r.field("verifyCode").equals(sms.get(phone))) {
            return fail("验证码错误");
        }
        sms.remove(phone);
        if (register) {
            u = new JsonObject();
            u.addProperty("userId", nextId());
            u.addProperty("phone", phone);
            u.addProperty("username", "用户" + phone.substring(7));
            u.addProperty("password", seed.get("defaultPassword").getAsString());
            u.addProperty("sex", 0);
            u.addProperty("authStatus", 0);
            u.addProperty("authApplyStatus", 0);
            u.addProperty("createTime", now());
            users.add(u);
        }
        return ok(register ? "注册成功" : "登录成功", loginData(u));
    }

    private JsonObject adminLogin(StandInServer.Req r) {
        for (JsonObject u : users) {
            if (u.has("admin") && getString(u, "loginAccount").equals(r.field("loginAccount")) && getString(u, "password").equals(r.field("loginPassword"))) {
                return ok("登录成功", loginData(u));
            }
        }
        return fail("账号或密码错误");
    }

    private JsonObject userUpdate(StandInServer.Req r, JsonObject u) {
        for (String k : new String[]{"birthday", "company", "description", "education", "realname", "schoolName", "speciality"}) {
            u.addProperty(k, r.field(k));
        }
        u.addProperty("sex", number(r.field("sex"), 0));
        return ok("保存成功", userView(u));
    }

    private JsonObject passwordUpdate(StandInServer.Req r, JsonObject u) {
        if (!r.field("oldPassword").equals(getString(u, "password"))) {
            return fail("原密码错误");
        }
        if (r.field("newPassword").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!r.field("newPassword").equals(r.field("again"))) {
            return fail("两次输入的新密码不一致");
        }
        u.addProperty("password", r.field("newPassword"));
        return ok("密码修改成功", new JsonObject());
    }

    /** Keeps an uploaded file and returns its URL under /files/upload/. */
    private String store(Upload f) {
        String name = "upload/" + nextId() + "_" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
        String type = f.type.contains("*") || f.type.equals("application/octet-stream") ? URLConnection.guessContentTypeFromName(f.name) : f.type;
        files.put(name, new Upload(f.name, type == null ? "application/octet-stream" : type, f.bytes));
        return base + "/files/" + name;
    }

    private JsonObject headerImage(StandInServer.Req r, JsonObject u) {
        Upload f = r.files.get("file");
        if (f == null) {
            return fail("请选择头像图片");
        }
        u.addProperty("headerImage", store(f));
        JsonObject d = new JsonObject();
        d.addProperty("headerImage", getString(u, "headerImage"));
        return ok("头像上传成功", d);
    }

    private JsonObject userAuth(StandInServer.Req r, JsonObject u) {
        if (getInt(u, "authStatus") != 0 || getInt(u, "authApplyStatus") == 2) {
            return fail("您已通过实名认证");
        }
        if (getInt(u, "authApplyStatus") == 1) {
            return fail("实名认证审核中，请勿重复提交");
        }
        if (r.field("realname").isEmpty() || r.field("idcard").isEmpty()) {
            return fail("请填写真实姓名和身份证号码");
        }
        if (r.files.get("file") == null || r.files.get("file1") == null) {
            return fail("请上传身份证正反面照片");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", getString(u, "userId"));
        for (String k : new String[]{"realname", "phone", "idcard", "cardStartDate", "cardEndDate"}) {
            a.addProperty(k, r.field(k));
        }
        a.addProperty("frontImage", store(r.files.get("file")));
        a.addProperty("backImage", store(r.files.get("file1")));
        a.addProperty("createTime", now());
        authApplies.add(a);
        u.addProperty("authApplyStatus", 1);
        return ok("提交成功，等待审核", a);
    }

    private void message(JsonObject u, String title, LocalDateTime time) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", nextId());
        m.addProperty("userId", getString(u, "userId"));
        m.addProperty("title", title);
        m.addProperty("createTime", time.format(TIME));
        messages.add(m);
    }

    private JsonObject appUpdate(StandInServer.Req r) {
        JsonObject app = seed.getAsJsonObject("app");
        JsonObject d = new JsonObject();
        d.addProperty("appName", getString(app, "appName"));
        d.addProperty("versionCode", getInt(app, "versionCode"));
        if (number(r.param("versionCode"), Integer.MAX_VALUE) < getInt(app, "versionCode")) {
            d.addProperty("appUpdateUrl", getString(app, "appUpdateUrl"));
            return ok("有新版本", d);
        }
        d.addProperty("appUpdateUrl", "");
        JsonObject res = fail("已是最新版本");
        res.add("data", d);
        return res;
    }

    // ------------------------------------------------------------------ collections

    private Set<String> collectionsOf(JsonObject u) {
        Set<String> set = collections.get(getString(u, "userId"));
        if (set == null) {
            set = new LinkedHashSet<>();
            collections.put(getString(u, "userId"), set);
        }
        return set;
    }

    private boolean collected(JsonObject u, String type, String id) {
        return u != null && collectionsOf(u).contains(type + ":" + id);
    }

    /** Type "0" volunteer, "1" activity, "2" league. */
    private JsonObject collectionTarget(String type, String id) {
        return type.equals("0") ? find(volunteers, "volunteerId", id) : type.equals("1") ? find(activities, "activityId", id)
                : type.equals("2") ? find(leagues, "leagueId", id) : null;
    }

    private JsonObject collect(StandInServer.Req r, JsonObject u, boolean save) {
        String type = r.field("type");
        String id = r.field("mappingId");
        if (collectionTarget(type, id) == null) {
            return fail("收藏对象不存在");
        }
        Set<String> set = collectionsOf(u);
        if (save ? !set.add(type + ":" + id) : !set.remove(type + ":" + id)) {
            return fail(save ? "已经收藏过了" : "尚未收藏");
        }
        return ok(save ? "收藏成功" : "取消收藏成功", userView(u));
    }

    private List<JsonObject> collectionRows(JsonObject u, String type) {
        List<String> keys = new ArrayList<>(collectionsOf(u));
        Collections.reverse(keys);
        List<JsonObject> out = new ArrayList<>();
        for (String k : keys) {
            if (k.startsWith(type + ":")) {
                JsonObject t = collectionTarget(type, k.substring(type.length() + 1));
                JsonObject row = type.equals("1") ? activityView(t, u) : type.equals("2") ? leagueView(t, u) : volunteerView(t);
                row.addProperty("collectionStatus", 1);
                out.add(row);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ activities

    /** 0 not started, 1 started, 2 ended. */
    private static int activityStatus(JsonObject a) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(getString(a, "startTime"), TIME))) {
            return 0;
        }
        return now.isBefore(LocalDateTime.parse(getString(a, "endTime"), TIME)) ? 1 : 2;
    }

    private int booked(JsonObject a) {
        return where(activityRecords, "activityId", getString(a, "activityId")).size();
    }

    private int remaining(JsonObject a) {
        if (getInt(a, "unitType") == 0) {
            return where(seats.get(getString(a, "activityId")), "seatStatus", "1").size();
        }
        return getInt(a, "ticketTotal") - booked(a);
    }

    private JsonObject activityView(JsonObject a, JsonObject u) {
        JsonObject v = a.deepCopy();
        boolean c = collected(u, "1", getString(a, "activityId"));
        v.addProperty("activityStatus", activityStatus(a));
        v.addProperty("remainingVotes", remaining(a));
        v.addProperty("collectionStatus", c ? 1 : 0);
        v.addProperty("isCollect", c);
        return v;
    }

    private JsonObject activityList(StandInServer.Req r) {
        JsonObject u = userOf(r);
        List<JsonObject> rows = where(where(where(activities, "unitId", r.param("unitId")), "areaId", r.param("areaId")), "categoryId", r.param("categoryId"));
        rows = new ArrayList<>(rows);
        if (r.param("sort").equals("1")) {
            rows.sort(Comparator.comparing((JsonObject a) -> getString(a, "createTime")).reversed());
        } else if (r.param("sort").equals("2")) {
            rows.sort(Comparator.comparing((JsonObject a) -> booked(a)).reversed());
        }
        return page(r, map(rows, a -> activityView(a, u)));
    }

    private List<JsonObject> activityHalls() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : halls) {
            if (!where(activities, "unitId", getString(h, "unitId")).isEmpty()) {
                out.add(h);
            }
        }
        return out;
    }

    private JsonObject activityDetail(StandInServer.Req r) {
        JsonObject a = find(activities, "activityId", r.id);
        return a == null ? fail("活动不存在") : ok(activityView(a, userOf(r)));
    }

    private JsonObject activitySeats(StandInServer.Req r) {
        JsonObject a = find(activities, "activityId", r.id);
        if (a == null) {
            return fail("活动不存在");
        }
        if (getInt(a, "unitType") != 0) {
            return fail("该活动无需选座");
        }
        return list(seats.get(r.id));
    }

    private JsonObject activityRecord(JsonObject u, JsonObject a, JsonObject seat, String order) {
        JsonObject rec = new JsonObject();
        rec.addProperty("activitySeatRecordId", nextId());
        rec.addProperty("userId", getString(u, "userId"));
        rec.addProperty("activityId", getString(a, "activityId"));
        if (seat != null) {
            rec.addProperty("activitySeatId", getString(seat, "activitySeatId"));
            rec.addProperty("seatDesc", getString(seat, "seatDesc"));
            seat.addProperty("seatStatus", 2);
        }
        rec.addProperty("seatMoney", getInt(a, "money"));
        rec.addProperty("orderNumber", order);
        rec.addProperty("randomStr", randomStr());
        rec.addProperty("createTime", now());
        rec.addProperty("useStatus", 0);
        activityRecords.add(rec);
        return rec;
    }

    private JsonObject activityBook(StandInServer.Req r, JsonObject u) {
        JsonObject a = find(activities, "activityId", r.field("activityId"));
        if (a == null) {
            return fail("活动不存在");
        }
        int status = activityStatus(a);
        if (status != 0) {
            return fail(status == 1 ? "活动已开始，不能报名" : "活动已结束");
        }
        List<JsonObject> chosen = new ArrayList<>();
        if (getInt(a, "unitType") == 0) {
            JsonArray ids = r.body.has("activitySeatList") && r.body.get("activitySeatList").isJsonArray()
                    ? r.body.getAsJsonArray("activitySeatList") : new JsonArray();
            for (JsonElement e : ids) {
                JsonObject seat = find(seats.get(getString(a, "activityId")), "activitySeatId", e.getAsString());
                if (seat == null || getInt(seat, "seatStatus") != 1) {
                    return fail("所选座位已被预定，请重新选择");
                }
                if (!chosen.contains(seat)) {
                    chosen.add(seat);
                }
            }
            if (chosen.isEmpty()) {
                return fail("请选择座位");
            }
        } else {
            if (remaining(a) < 1) {
                return fail("余票不足");
            }
            chosen.add(null);
        }
        int mineCount = where(where(activityRecords, "userId", getString(u, "userId")), "activityId", getString(a, "activityId")).size();
        if (mineCount + chosen.size() > getInt(a, "limitBuyNum")) {
            return fail("购买次数已达上限");
        }
        String order = orderNumber();
        JsonArray records = new JsonArray();
        for (JsonObject seat : chosen) {
            records.add(activityRecordView(activityRecord(u, a, seat, order)));
        }
        message(u, "活动报名成功：" + getString(a, "title"), LocalDateTime.now());
        JsonObject d = new JsonObject();
        d.addProperty("orderNumber", order);
        d.addProperty("money", getInt(a, "money") * chosen.size());
        d.add("list", records);
        return ok("预定成功", d);
    }

    /** Stored 0 (unused) turns 2 (expired) once the activity has ended; 1 = used. */
    private int activityUse(JsonObject rec) {
        int use = getInt(rec, "useStatus");
        return use == 0 && activityStatus(find(activities, "activityId", getString(rec, "activityId"))) == 2 ? 2 : use;
    }

    private JsonObject activityRecordView(JsonObject rec) {
        JsonObject a = find(activities, "activityId", getString(rec, "activityId"));
        JsonObject v = pick(rec, "activitySeatRecordId", "activityId", "seatDesc", "seatMoney", "orderNumber", "randomStr", "createTime");
        v.addProperty("useStatus", activityUse(rec));
        v.addProperty("activityName", getString(a, "title"));
        v.addProperty("address", getString(a, "unitAddress"));
        v.addProperty("imageUrl", getString(a, "imageUrl"));
        v.addProperty("startTime", getString(a, "startTime"));
        v.addProperty("endTime", getString(a, "endTime"));
        return v;
    }

    private JsonObject activityCancel(StandInServer.Req r, JsonObject u) {
        JsonObject rec = find(activityRecords, "activitySeatRecordId", r.field("activitySeatRecordId"));
        if (rec == null || !getString(rec, "userId").equals(getString(u, "userId"))) {
            return fail("订单不存在");
        }
        int use = activityUse(rec);
        if (use != 0) {
            return fail((use == 1 ? "已使用" : "已过期") + "的订单不可取消");
        }
        activityRecords.remove(rec);
        if (rec.has("activitySeatId")) {
            find(seats.get(getString(rec, "activityId")), "activitySeatId", getString(rec, "activitySeatId")).addProperty("seatStatus", 1);
        }
        message(u, "已取消活动预定：" + getString(find(activities, "activityId", getString(rec, "activityId")), "title"), LocalDateTime.now());
        return ok("取消预定成功", null);
    }

    // ------------------------------------------------------------------ venues

    private JsonObject venueView(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.add("unitCategory", find(unitCategories, "unitCategoryId", getString(v, "unitCategoryId")));
        o.add("category", find(functionCategories, "categoryId", getString(v, "functionCategoryId")));
        return o;
    }

    private JsonObject unitSearch(StandInServer.Req r) {
        List<JsonObject> rows = where(where(where(venues, "areaId", r.param("areaId")), "unitCategoryId", r.param("categoryId")),
                "functionCategoryId", r.param("functionCategoryId"));
        return page(r, map(rows, this::venueView));
    }

    /** Sub-venues of parentId; with date (and time), only those open for booking then. */
    private JsonObject unitChild(StandInServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate day = null;
        LocalTime time = null;
        try {
            day = r.param("date").isEmpty() ? null : LocalDate.parse(r.param("date"), DAY);
            time = r.param("time").isEmpty() ? null : LocalTime.parse(r.param("time"));
        } catch (RuntimeException e) {
            return fail("日期或时间格式不正确");
        }
        if (day == null && time != null) {
            day = LocalDate.now();
        }
        for (JsonObject c : where(children, "parentId", r.param("parentId"))) {
            if (day == null || (getInt(c, "bookStatus") == 1 && (getInt(c, "unitType") == 1 || freeAt(c, day, time)))) {
                out.add(venueView(c));
            }
        }
        return page(r, out);
    }

    private boolean freeAt(JsonObject unit, LocalDate day, LocalTime time) {
        for (JsonObject slot : schedule(unit, day)) {
            if (getInt(slot, "scheduleStatus") == 1 && (time == null || (!time.isBefore(LocalTime.parse(getString(slot, "startTime")))
                    && time.isBefore(LocalTime.parse(getString(slot, "endTime")))))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject unitDetail(StandInServer.Req r) {
        JsonObject u = find(children, "unitId", r.id);
        if (u == null) {
            u = find(venues, "unitId", r.id);
        }
        if (u == null) {
            return detail(find(halls, "unitId", r.id), "场馆不存在");
        }
        JsonObject v = venueView(u);
        v.addProperty("telphone", getString(u, "phone"));
        return ok(v);
    }

    /** A day's slots: 3 booked, 2 locked, 0 past, 1 free. Ids are unitId_yyyyMMdd_index. */
    private List<JsonObject> schedule(JsonObject unit, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        int locked = seed.get("lockedSlot").getAsInt();
        for (int k = 0; k < slots.size(); k++) {
            String id = getString(unit, "unitId") + "_" + day.format(BASIC) + "_" + k;
            JsonObject slot = new JsonObject();
            slot.addProperty("unitScheduleRecordId", id);
            slot.addProperty("unitId", getString(unit, "unitId"));
            slot.addProperty("scheduleDay", day.format(DAY));
            slot.addProperty("startTime", slots.get(k)[0]);
            slot.addProperty("endTime", slots.get(k)[1]);
            int status = find(unitRecords, "unitScheduleRecordId", id) != null ? 3 : k == locked ? 2
                    : day.atTime(LocalTime.parse(slots.get(k)[0])).isBefore(LocalDateTime.now()) ? 0 : 1;
            slot.addProperty("scheduleStatus", status);
            out.add(slot);
        }
        return out;
    }

    /** Why the sub-venue can't be booked by slot, or null when it can. */
    private static JsonObject bookable(JsonObject unit) {
        if (unit == null) {
            return fail("场馆不存在");
        }
        if (getInt(unit, "unitType") != 0) {
            return fail("该场馆需提交申请，不支持按时段预定");
        }
        return getInt(unit, "bookStatus") == 1 ? null : fail("该场馆暂不开放预定");
    }

    private JsonObject unitSchedule(StandInServer.Req r) {
        JsonObject unit = find(children, "unitId", r.param("unitId"));
        JsonObject refused = bookable(unit);
        if (refused != null) {
            return refused;
        }
        try {
            return list(schedule(unit, LocalDate.parse(r.param("selectDate"), DAY)));
        } catch (RuntimeException e) {
            return fail("日期格式不正确");
        }
    }

    private JsonObject unitRecord(JsonObject u, JsonObject unit, LocalDate day, int slot, String phone, String realname) {
        JsonObject rec = new JsonObject();
        rec.addProperty("unitBookRecordId", nextId());
        rec.addProperty("userId", getString(u, "userId"));
        rec.addProperty("unitId", getString(unit, "unitId"));
        rec.addProperty("unitScheduleRecordId", getString(unit, "unitId") + "_" + day.format(BASIC) + "_" + slot);
        rec.addProperty("scheduleDay", day.format(DAY));
        rec.addProperty("startTime", slots.get(slot)[0]);
        rec.addProperty("endTime", slots.get(slot)[1]);
        rec.add("money", unit.get("rentFee"));
        rec.addProperty("phone", phone);
        rec.addProperty("realname", realname);
        rec.addProperty("orderNumber", orderNumber());
        rec.addProperty("randomStr", randomStr());
        rec.addProperty("createTime", now());
        rec.addProperty("useStatus", 0);
        unitRecords.add(rec);
        return rec;
    }

    private JsonObject unitBook(StandInServer.Req r, JsonObject u) {
        JsonObject unit = find(children, "unitId", r.field("unitId"));
        JsonObject refused = bookable(unit);
        if (refused != null) {
            return refused;
        }
        String[] parts = r.field("scheduleId").split("_");
        LocalDate day;
        int k;
        try {
            day = LocalDate.parse(parts[1], BASIC);
            k = Integer.parseInt(parts[2]);
        } catch (RuntimeException e) {
            return fail("预定时段不存在");
        }
        if (!parts[0].equals(r.field("unitId")) || k < 0 || k >= slots.size()) {
            return fail("预定时段不存在");
        }
        int status = getInt(schedule(unit, day).get(k), "scheduleStatus");
        if (status != 1) {
            return fail(status == 3 ? "该时段已被预定" : status == 2 ? "该时段已锁定，不可预定" : "该时段已过，不可预定");
        }
        String phone = r.field("phone").isEmpty() ? getString(u, "phone") : r.field("phone");
        String name = r.field("realname").isEmpty() ? getString(u, "realname") : r.field("realname");
        JsonObject rec = unitRecord(u, unit, day, k, phone, name);
        message(u, "场馆预定成功：" + getString(unit, "unitName") + " " + getString(rec, "scheduleDay") + " " + getString(rec, "startTime"), LocalDateTime.now());
        return ok("预定成功", unitRecordView(rec));
    }

    /** Stored 0 (unused) turns 2 (expired) once the slot has ended; 1 = used. */
    private static int unitUse(JsonObject rec) {
        int use = getInt(rec, "useStatus");
        LocalDateTime end = LocalDate.parse(getString(rec, "scheduleDay"), DAY).atTime(LocalTime.parse(getString(rec, "endTime")));
        return use == 0 && end.isBefore(LocalDateTime.now()) ? 2 : use;
    }

    private JsonObject unitRecordView(JsonObject rec) {
        JsonObject unit = find(children, "unitId", getString(rec, "unitId"));
        JsonObject v = pick(rec, "unitBookRecordId", "randomStr", "money", "phone", "realname");
        v.addProperty("useStatus", unitUse(rec));
        v.add("unit", pick(unit, "unitId", "unitName", "address", "imageUrl", "phone"));
        v.add("unitBookOrder", pick(rec, "orderNumber", "createTime", "money"));
        v.add("unitScheduleRecord", pick(rec, "unitScheduleRecordId", "scheduleDay", "startTime", "endTime"));
        return v;
    }

    private JsonObject unitCancel(StandInServer.Req r, JsonObject u) {
        JsonObject rec = find(unitRecords, "unitBookRecordId", r.field("recordId"));
        if (rec == null || !getString(rec, "userId").equals(getString(u, "userId"))) {
            return fail("订单不存在");
        }
        int use = unitUse(rec);
        if (use != 0) {
            return fail((use == 1 ? "已使用" : "已过期") + "的订单不可取消");
        }
        unitRecords.remove(rec);
        message(u, "已取消场馆预定：" + getString(find(children, "unitId", getString(rec, "unitId")), "unitName"), LocalDateTime.now());
        return ok("取消预定成功", null);
    }

    /** A request for a venue that is not booked by slot (unitType 1), with an optional attachment. */
    private JsonObject venueRequest(StandInServer.Req r, JsonObject u) {
        JsonObject unit = find(children, "unitId", r.field("unitId"));
        if (unit == null) {
            return fail("场馆不存在");
        }
        if (getInt(unit, "bookStatus") != 1) {
            return fail("该场馆暂不开放预定");
        }
        if (r.field("name").isEmpty() || r.field("phone").isEmpty()) {
            return fail("请填写姓名和手机号码");
        }
        JsonObject req = new JsonObject();
        req.addProperty("requestId", nextId());
        req.addProperty("userId", getString(u, "userId"));
        for (String k : new String[]{"name", "phone", "type", "purpose", "unitId"}) {
            req.addProperty(k, r.field(k));
        }
        if (r.files.get("file") != null) {
            req.addProperty("fileUrl", store(r.files.get("file")));
        }
        req.addProperty("approveStatus", 0);
        req.addProperty("createTime", now());
        venueRequests.add(req);
        message(u, "场馆使用申请已提交：" + getString(unit, "unitName"), LocalDateTime.now());
        return ok("提交成功", req);
    }

    private JsonObject appointment(StandInServer.Req r, JsonObject u) {
        JsonObject unit = find(halls, "unitId", r.field("unitId"));
        if (unit == null) {
            return fail("场馆不存在");
        }
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(r.field("appointmentTime"), TIME);
        } catch (RuntimeException e) {
            return fail("预约时间格式不正确");
        }
        if (time.isBefore(LocalDateTime.now())) {
            return fail("预约时间不能早于当前时间");
        }
        if (number(r.field("personNum"), 0) < 1) {
            return fail("预约人数不正确");
        }
        JsonObject ap = new JsonObject();
        ap.addProperty("appointmentId", nextId());
        ap.addProperty("userId", getString(u, "userId"));
        for (String k : new String[]{"unitId", "appointmentTime", "company", "contact", "personNum", "realName"}) {
            ap.addProperty(k, r.field(k));
        }
        ap.addProperty("approveStatus", 0);
        ap.addProperty("createTime", now());
        appointments.add(ap);
        message(u, "讲解预约已提交：" + getString(unit, "unitName"), LocalDateTime.now());
        return ok("预约成功", ap);
    }

    private List<JsonObject> appointmentRows(List<JsonObject> aps) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ap : aps) {
            JsonObject v = ap.deepCopy();
            v.add("unit", pick(find(halls, "unitId", getString(ap, "unitId")), "unitId", "unitName", "address", "imageUrl"));
            out.add(v);
        }
        return out;
    }

    // ------------------------------------------------------------------ admin

    /** Detail of the booking whose QR carries randomStr; verify marks an unused one used. */
    private JsonObject adminDetail(StandInServer.Req r, List<JsonObject> recs, boolean verify) {
        JsonObject rec = find(recs, "randomStr", r.field("randomStr"));
        if (rec == null) {
            return fail("订单不存在");
        }
        boolean unit = recs == unitRecords;
        if (verify) {
            int use = unit ? unitUse(rec) : activityUse(rec);
            if (use != 0) {
                return fail(use == 1 ? "该订单已使用，不能重复验证" : "该订单已过期");
            }
            rec.addProperty("useStatus", 1);
            rec.addProperty("useTime", now());
        }
        return ok(verify ? "验证成功" : "操作成功", unit ? unitRecordView(rec) : adminActivityView(rec));
    }

    private JsonObject adminActivityView(JsonObject rec) {
        JsonObject a = find(activities, "activityId", getString(rec, "activityId"));
        JsonObject v = pick(rec, "activitySeatRecordId", "randomStr");
        v.addProperty("useStatus", activityUse(rec));
        JsonObject act = pick(a, "activityId", "title", "startTime", "endTime", "money");
        JsonObject hall = pick(find(halls, "unitId", getString(a, "unitId")), "unitId", "unitName", "address", "imageUrl");
        act.add("unit", hall);
        v.add("activity", act);
        v.add("activityOrder", pick(rec, "orderNumber", "createTime"));
        if (rec.has("seatDesc")) {
            v.add("activitySeat", pick(rec, "activitySeatId", "seatDesc", "seatMoney"));
        }
        return v;
    }

    // ------------------------------------------------------------------ leagues, art, legacy, volunteers

    private JsonObject leagueView(JsonObject l, JsonObject u) {
        JsonObject v = l.deepCopy();
        JsonObject cat = find(leagueCategories, "leagueCategoryId", getString(l, "leagueCategoryId"));
        v.add("leagueCategory", cat);
        v.addProperty("categoryName", getString(cat, "categoryName"));
        v.addProperty("memberNum", where(applies, "leagueId", getString(l, "leagueId")).size());
        v.addProperty("collectionStatus", collected(u, "2", getString(l, "leagueId")) ? 1 : 0);
        return v;
    }

    private JsonObject leagueList(StandInServer.Req r) {
        JsonObject u = userOf(r);
        List<JsonObject> rows = new ArrayList<>(where(where(leagues, "leagueCategoryId", r.param("categoryId")), "areaId", r.param("areaId")));
        if (r.param("sort").equals("1")) {
            rows.sort(Comparator.comparing((JsonObject l) -> getString(l, "buildDate")).reversed());
        } else if (r.param("sort").equals("2")) {
            rows.sort(Comparator.comparing((JsonObject l) -> where(applies, "leagueId", getString(l, "leagueId")).size()).reversed());
        }
        return page(r, map(rows, l -> leagueView(l, u)));
    }

    private List<JsonObject> myLeagues(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ap : mine(applies, u)) {
            out.add(find(leagues, "leagueId", getString(ap, "leagueId")));
        }
        return out;
    }

    private JsonObject leagueDetail(StandInServer.Req r) {
        JsonObject l = find(leagues, "leagueId", r.id);
        return l == null ? fail("社团不存在") : ok(leagueView(l, userOf(r)));
    }

    private JsonObject leagueApply(StandInServer.Req r, JsonObject u) {
        JsonObject l = find(leagues, "leagueId", r.field("leagueId"));
        if (l == null) {
            return fail("社团不存在");
        }
        if (r.field("realname").isEmpty() || r.field("phone").isEmpty()) {
            return fail("请填写姓名和手机号码");
        }
        for (JsonObject ap : mine(applies, u)) {
            if (getString(ap, "leagueId").equals(getString(l, "leagueId"))) {
                return fail("您已申请加入该社团");
            }
        }
        JsonObject ap = new JsonObject();
        ap.addProperty("userId", getString(u, "userId"));
        for (String k : new String[]{"leagueId", "birthday", "company", "description", "education", "freeTime", "headImage",
                "phone", "realname", "schoolName", "sex", "speciality"}) {
            ap.addProperty(k, r.field(k));
        }
        ap.addProperty("createTime", now());
        applies.add(ap);
        message(u, "已申请加入社团：" + getString(l, "leagueName"), LocalDateTime.now());
        return ok("申请成功", leagueView(l, u));
    }

    private JsonObject artChild(StandInServer.Req r) {
        if (find(arts, "artId", r.param("id")) == null) {
            return fail("作品不存在");
        }
        return page(r, where(where(artChildren, "parentId", r.param("id")), "artType", r.param("artType")));
    }

    private List<JsonObject> researchRows(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject v = o.deepCopy();
            v.add("researchCategory", find(researchCategories, "researchCategoryId", getString(o, "researchCategoryId")));
            out.add(v);
        }
        return out;
    }

    private JsonObject volunteerView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("volunteerCategory", find(volunteerCategories, "volunteerCategoryId", getString(o, "volunteerCategoryId")));
        return v;
    }
}
