/*
 * Stand-in for the app's backend server (not served by any registry): the in-memory state and
 * the rules behind every call of com.fenrotra.api.Constant and the avatar upload. Every answer
 * is computed from the stored state and the request. Tests use the public helpers at the end
 * (create users, make a user VIP, add likes, read the SMS code) and the users' public fields.
 */
package backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Accounts, SMS codes, sessions, profiles, likes, uploads, certification and orders.
 * Answers are maps written as JSON: {"status":"success"|"fail","msg":..,"code":..}.
 */
public class Store {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Codes the app sends and the labels it shows. */
    private static final Map<String, String> MARRY = labels("Unmarried", "未婚", "Divorce", "离异", "Widowed", "丧偶");
    private static final Map<String, String> EDUCATION = labels("College", "大专", "Undergraduate", "本科", "Master", "硕士",
            "Doctor", "博士", "Other", "其他");
    private static final Map<String, String> INCOME = labels("5K", "5千以下", "10K", "5千-1万", "30K", "1万-3万", "more", "3万以上");
    private static final Map<String, String> HOUSE = labels("Tenement", "租房", "Purchased", "已购房", "Dorm", "单位宿舍",
            "Family", "与家人同住", "Planbuy", "结婚买房");
    /** The service of one's own membership (the other, "100", is membership bought for another person). */
    private static final String SERVICE_MEMBER = "zl11";

    /** An account and its profile. Codes (marry, education, ...) and city ids are stored. */
    public static class User {
        public int id;
        public String uuid;
        public String phone;
        public String password;
        /** The password the chat login uses, handed out at login. */
        public String chatPassword;
        public String nickname = "";
        public String gender = "";
        public String birthdate = "";
        public Integer live;
        public Integer hometown;
        public String marry = "";
        public String education = "";
        public String income = "";
        public String house = "";
        public String height = "";
        public String weight = "";
        public String wechat = "";
        public String occupation = "";
        public String idea = "";
        /** The approved avatar key, "" when none. */
        public String avatar = "";
        /** null: no avatar ever submitted; else "waiting", "successful" or "failed". */
        public String avatarReview;
        public String avatarReviewKey = "";
        public String avatarReviewMsg = "";
        public LocalDateTime vipEnd;
        /** "default", "success" or "fail". */
        public String certState = "default";
        public String certMsg = "";
        public String realName = "";
        public String idNumber = "";
        public Double latitude;
        public Double longitude;
        public String ipAddress = "";
        public int black;
    }

    /** An order; the billing service's payment would settle it, the server never does. */
    public static class Order {
        public String no;
        public String channel;
        public String service;
        public int targetId;
        public String amount;
        public String status = "unpaid";
        public LocalDateTime created;
    }

    private static class Like {
        int id;
        int from;
        int to;
        LocalDateTime time;
    }

    private final Area area;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    /**
     * SMS codes by phone: registration codes go to new phones, reset codes to registered ones, so
     * one map serves both.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Like> likes = new ArrayList<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int lastUserId = 10000;
    private int lastLikeId;
    private int lastOrderSeq;
    private String price = "198";
    // payment settings (the merchant's)
    private final String wxAppId = "YOUR_WECHAT_APP_ID";
    private final String wxPartnerId = "1900000109";
    private final String wxKey = hex(16);
    private final String alipayAppId = "2021000000000000";
    private KeyPair alipayKeys;

    public Store(Area area) {
        this.area = area;
    }

    public Area area() {
        return area;
    }

    // ---------------------------------------------------------------- accounts

    public synchronized Map<String, Object> sendRegisterCode(String phone) {
        if (byPhone(phone) != null) return fail("该手机号已注册");
        sendCode(phone);
        return ok("验证码已发送", null);
    }

    public synchronized Map<String, Object> sendResetCode(String phone) {
        if (byPhone(phone) == null) return fail("该手机号未注册");
        sendCode(phone);
        return ok("验证码已发送", null);
    }

    public synchronized Map<String, Object> register(String phone, String code, String password, String nickname,
                                                     String gender) {
        if (byPhone(phone) != null) return fail("该手机号已注册");
        String error = useCode(phone, code);
        if (error != null) return fail(error);
        createUser(phone, password, nickname.trim(), gender);
        return ok("注册成功", null);
    }

    public synchronized Map<String, Object> resetPassword(String phone, String code, String password) {
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        String error = useCode(phone, code);
        if (error != null) return fail(error);
        u.password = password;
        return ok("密码已重置", null);
    }

    /**
     * code is a JSON string {"uuid":..,"password":..} (the chat login's name and password).
     * On success the caller opens a session with openSession(phone).
     */
    public synchronized Map<String, Object> login(String phone, String password, String ip) {
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!u.password.equals(password)) return fail("密码错误");
        if (ip != null) u.ipAddress = ip;
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("uuid", u.uuid);
        id.put("password", u.chatPassword);
        return ok("登录成功", gson.toJson(id));
    }

    /** A new session token for the account. */
    public synchronized String openSession(String phone) {
        String token = hex(16);
        sessions.put(token, byPhone(phone).id);
        return token;
    }

    /** The session's user, or null. */
    public synchronized User sessionUser(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized Map<String, Object> logout(String token) {
        if (sessions.remove(token) == null) return fail("未登录");
        return ok("已退出登录", null);
    }

    public synchronized Map<String, Object> changePassword(User me, String oldPassword, String newPassword) {
        if (me == null) return notLoggedIn();
        if (!me.password.equals(oldPassword)) return fail("原密码错误");
        me.password = newPassword;
        return ok("密码修改成功", null);
    }

    // ---------------------------------------------------------------- profiles

    public synchronized Map<String, Object> profileByUuid(User viewer, String uuid) {
        User u = byUuid(uuid);
        if (u == null) return fail("用户不存在");
        return ok("", profile(u, viewer));
    }

    public synchronized Map<String, Object> profileById(User viewer, String id) {
        User u = byId(id);
        if (u == null) return fail("用户不存在");
        return ok("", profile(u, viewer));
    }

    /** The session user's own profile; refused when the session is not that of uuid. */
    public synchronized Map<String, Object> loginProfile(User me, String uuid) {
        if (me == null || !me.uuid.equals(uuid)) return fail("登录已过期,请重新登录");
        return ok("", profile(me, me));
    }

    /**
     * Profile update from the query of the mine_info URL: codes and city ids are stored, avatar is
     * the key of an uploaded file (it then waits for review). A wrong birthdate changes nothing.
     */
    public synchronized Map<String, Object> updateProfile(User me, Map<String, String> changes) {
        if (me == null) return notLoggedIn();
        if (changes.containsKey("birthdate")) {
            LocalDate day = parseDay(changes.get("birthdate"));
            if (day == null || day.isAfter(LocalDate.now())) return fail("出生日期有误");
        }
        for (Map.Entry<String, String> e : changes.entrySet()) {
            String v = e.getValue().trim();
            switch (e.getKey()) {
                case "live": me.live = parseInt(v); break;
                case "hometown": me.hometown = parseInt(v); break;
                case "nickname": me.nickname = v; break;
                case "birthdate": me.birthdate = v; break;
                case "marry": me.marry = v; break;
                case "education": me.education = v; break;
                case "income": me.income = v; break;
                case "house": me.house = v; break;
                case "height": me.height = v; break;
                case "weight": me.weight = v; break;
                case "wechat": me.wechat = v; break;
                case "occupation": me.occupation = v; break;
                case "idea": me.idea = v; break;
                case "avatar":
                    me.avatarReview = "waiting";
                    me.avatarReviewKey = v;
                    me.avatarReviewMsg = "";
                    break;
                default: break;
            }
        }
        return ok("保存成功", null);
    }

    public synchronized Map<String, Object> location(User me, String latitude, String longitude) {
        if (me == null) return notLoggedIn();
        me.latitude = Double.valueOf(latitude);
        me.longitude = Double.valueOf(longitude);
        return ok("位置已更新", null);
    }

    // ---------------------------------------------------------------- lists and likes

    /** Meet list: everybody but the session user, newest first, filtered, PAGE_SIZE a page. */
    public synchronized Map<String, Object> meetList(User me, Map<String, String> filter, String page) {
        if (me == null) return notLoggedIn();
        Integer live = parseInt(filter.get("live"));
        Integer ageFrom = parseInt(filter.get("age_from"));
        Integer ageTo = parseInt(filter.get("age_to"));
        String marry = filter.get("marry");
        String education = filter.get("education");
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : newestFirst()) {
            if (u == me) continue;
            if (live != null && !live.equals(u.live)) continue;
            if (marry != null && !marry.equals(u.marry)) continue;
            if (education != null && !education.equals(u.education)) continue;
            if (ageFrom != null || ageTo != null) {
                if (u.birthdate.isEmpty()) continue;
                int age = age(u);
                if (ageFrom != null && age < ageFrom) continue;
                if (ageTo != null && age > ageTo) continue;
            }
            found.add(card(u));
        }
        return ok("", data(page(found, page)));
    }

    /** Cards: at most count people the session user has not liked, newest first. */
    public synchronized Map<String, Object> cards(User me, String count) {
        if (me == null) return notLoggedIn();
        int max = Integer.parseInt(count);
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : newestFirst()) {
            if (found.size() >= max) break;
            if (u == me || findLike(me.id, u.id) != null) continue;
            found.add(card(u));
        }
        return ok("", found);
    }

    /** Like or unlike the person with this id: code 1 when now liked, 0 when not. */
    public synchronized Map<String, Object> toggleLike(User me, String id) {
        if (me == null) return notLoggedIn();
        User other = byId(id);
        if (other == null) return fail("用户不存在");
        Like like = findLike(me.id, other.id);
        if (like != null) {
            likes.remove(like);
            return ok("已取消心动", 0);
        }
        addLike(me, other);
        return ok("添加心动成功", 1);
    }

    /** mine: the people the user likes; else the people who like the user (VIPs only). */
    public synchronized Map<String, Object> likeList(User me, boolean mine, String page) {
        if (me == null) return notLoggedIn();
        if (!mine && !isVip(me)) return fail("开通会员查看谁喜欢我");
        // likes are kept in the order made: newest first is from the end
        List<Like> found = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Like l = likes.get(i);
            if ((mine ? l.from : l.to) == me.id) found.add(l);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Like l : page(found, page)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put("users", person(users.get(l.to)));
            m.put("usersI", person(users.get(l.from)));
            m.put("likeTime", TIME.format(l.time));
            items.add(m);
        }
        return ok("", data(items));
    }

    /** Courtship list: people with a declaration, except uuid, newest first. */
    public synchronized Map<String, Object> courtship(String uuid, String page) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : newestFirst()) {
            if (u.uuid.equals(uuid) || u.idea.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(u.id));
            m.put("avatar", u.avatar);
            m.put("nickname", u.nickname);
            if (!u.education.isEmpty()) m.put("education", EDUCATION.get(u.education));
            m.put("height", u.height);
            m.put("weight", u.weight);
            m.put("live", area.cityName(u.live));
            m.put("idea", u.idea);
            found.add(m);
        }
        return ok("", data(page(found, page)));
    }

    // ---------------------------------------------------------------- avatar upload

    public synchronized Map<String, Object> uploadToken(User me) {
        if (me == null) return notLoggedIn();
        String token = hex(16);
        uploadTokens.add(token);
        return ok("", token);
    }

    /** Stores the file sent with an upload token: code.fkey is the key. */
    public synchronized Map<String, Object> upload(String token, byte[] file) {
        if (!uploadTokens.contains(token)) return fail("上传凭证无效");
        String key = hex(10);
        uploads.put(key, file);
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("fkey", key);
        return ok("上传成功", code);
    }

    // ---------------------------------------------------------------- certification

    public synchronized Map<String, Object> certStatus(User me) {
        if (me == null) return notLoggedIn();
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("state", me.certState);
        if ("success".equals(me.certState)) code.put("name", me.realName);
        return ok("fail".equals(me.certState) ? me.certMsg : "", code);
    }

    /** Name and an 18-character ID number whose ISO 7064 MOD 11-2 check digit is right. */
    public synchronized Map<String, Object> certify(User me, String name, String number) {
        if (me == null) return notLoggedIn();
        String realName = name == null ? "" : name.trim();
        String id = number == null ? "" : number.trim().toUpperCase();
        String error = realName.length() == 0 ? "请输入姓名" : validIdNumber(id) ? null : "身份证号码有误";
        if (error != null) {
            me.certState = "fail";
            me.certMsg = error;
            return fail(error);
        }
        me.certState = "success";
        me.certMsg = "";
        me.realName = realName;
        me.idNumber = id;
        return ok("认证成功", null);
    }

    /** 18 characters: 17 digits and the MOD 11-2 check character (0-9 or X). */
    private static boolean validIdNumber(String id) {
        if (id.length() != 18) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---------------------------------------------------------------- price and orders

    public synchronized Map<String, Object> price() {
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("gotoPrice", price);
        return ok("", code);
    }

    /** WeChat order: the fields the app hands to PayReq, signed with the merchant key. */
    public synchronized Map<String, Object> wechatOrder(User me, String service, String userId, boolean renew) {
        String refused = orderRefusal(me, userId, renew);
        if (refused != null) return fail(refused);
        addOrder(service, userId, "wechat");
        Map<String, String> req = new TreeMap<>();
        req.put("appid", wxAppId);
        req.put("partnerid", wxPartnerId);
        // The prepay id is random hex made here. In WeChat Pay, an app payment's prepay id comes
        // from WeChat's unified-order call, so WeChat does not know this one. The sign below only
        // uses the local key.
        req.put("prepayid", "wx" + hex(14));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", hex(16));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String sign = md5(join(req, false) + "&key=" + wxKey).toUpperCase();
        Map<String, Object> m = ok("", null);
        m.put("partnerId", req.get("partnerid"));
        m.put("prepayId", req.get("prepayid"));
        m.put("package", req.get("package"));
        m.put("nonceStr", req.get("noncestr"));
        m.put("timeStamp", req.get("timestamp"));
        m.put("sign", sign);
        return m;
    }

    /** Alipay order: status "succ" and api = the signed order string (RSA2). */
    public synchronized Map<String, Object> alipayOrder(User me, String service, String userId, boolean renew) {
        String refused = orderRefusal(me, userId, renew);
        if (refused != null) return fail(refused);
        Order order = addOrder(service, userId, "alipay");
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", order.no);
        biz.put("total_amount", order.amount);
        biz.put("subject", SERVICE_MEMBER.equals(order.service) ? "会员年费" : "为TA开通会员");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", alipayAppId);
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", TIME.format(order.created));
        params.put("version", "1.0");
        String api = join(params, true) + "&sign=" + urlEncode(rsaSign(join(params, false)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "succ");
        m.put("msg", "");
        m.put("api", api);
        return m;
    }

    // ---------------------------------------------------------------- for tests and the operator

    public synchronized User createUser(String phone, String password, String nickname, String gender) {
        User u = new User();
        u.id = ++lastUserId;
        u.uuid = UUID.randomUUID().toString();
        u.phone = phone;
        u.password = password;
        u.chatPassword = hex(8);
        u.nickname = nickname;
        u.gender = gender;
        users.put(u.id, u);
        return u;
    }

    /**
     * A user with a profile; birthdate "yyyy-MM-dd", marry/education as codes (Unmarried,
     * College, ...), an avatar key counts as approved. null leaves a field unset.
     */
    public synchronized User createUser(String phone, String password, String nickname, String gender,
                                        String birthdate, Integer liveCityId, String marry, String education,
                                        String idea, String avatar) {
        User u = createUser(phone, password, nickname, gender);
        if (birthdate != null) u.birthdate = birthdate;
        u.live = liveCityId;
        if (marry != null) u.marry = marry;
        if (education != null) u.education = education;
        if (idea != null) u.idea = idea;
        if (avatar != null) {
            u.avatar = avatar;
            u.avatarReview = "successful";
            u.avatarReviewKey = avatar;
        }
        return u;
    }

    public synchronized User user(String phone) {
        return byPhone(phone);
    }

    /** VIP until endTime ("yyyy-MM-dd HH:mm:ss"); a past time ends the membership. */
    public synchronized void makeVip(String phone, String endTime) {
        require(phone).vipEnd = LocalDateTime.parse(endTime, TIME);
    }

    /** The SMS code sent to the phone (register or reset) and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Records that fromPhone likes toPhone now (no toggling). */
    public synchronized void like(String fromPhone, String toPhone) {
        User from = require(fromPhone);
        User to = require(toPhone);
        if (findLike(from.id, to.id) == null) addLike(from, to);
    }

    /** The bytes stored under an upload key, or null. */
    public synchronized byte[] uploadedFile(String key) {
        return uploads.get(key);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized void setPrice(String price) {
        this.price = price;
    }

    /** A few demo people for trying the app out; the first is the demo login. */
    public synchronized void seedDemo() {
        List<Integer> cities = area.cityIds();
        String[][] people = {
                {"13800000000", "小明", "man", "1992-05-03", "Unmarried", "Undergraduate", "希望找到一个志同道合的人,一起看遍世间风景。"},
                {"13800000001", "小红", "woman", "1994-08-12", "Unmarried", "Master", "喜欢读书和旅行,期待认识真诚、有责任心的你。周末常去爬山,也爱做饭。"},
                {"13800000002", "晓雯", "woman", "1990-01-20", "Divorce", "College", ""},
                {"13800000003", "李娜", "woman", "1996-11-02", "Unmarried", "Undergraduate", "简单生活,认真对待每一段感情。"},
                {"13800000004", "王强", "man", "1988-03-15", "Widowed", "Doctor", "工作稳定,性格温和,希望找一个能相伴一生的人。"},
                {"13800000005", "陈静", "woman", "1993-07-30", "Unmarried", "Other", ""},
        };
        for (int i = 0; i < people.length; i++) {
            String[] p = people[i];
            Integer city = cities.isEmpty() ? null : cities.get(i % cities.size());
            createUser(p[0], "123456", p[1], p[2], p[3], city, p[4], p[5], p[6], "demo" + (i + 1));
        }
        makeVip("13800000004", TIME.format(LocalDateTime.now().plusYears(1)));
        like("13800000001", "13800000000");
        like("13800000003", "13800000000");
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> ok(String msg, Object code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("msg", msg);
        if (code != null) m.put("code", code);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "fail");
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> notLoggedIn() {
        return fail("请先登录");
    }

    private static Map<String, Object> data(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", items);
        return m;
    }

    /** The whole profile as PersonalInfoBean.CodeBean reads it; labels in place of codes. */
    private Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("uuid", u.uuid);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("avatarStatus", avatarStatus(u));
        m.put("isVip", isVip(u) ? "Yes" : "No");
        if (isVip(u)) m.put("vipEndTime", TIME.format(u.vipEnd));
        int total = 0;
        int today = 0;
        for (Like l : likes) {
            if (l.to != u.id) continue;
            total++;
            if (l.time.toLocalDate().equals(LocalDate.now())) today++;
        }
        m.put("likeITotal", total);
        m.put("likeITotalDay", today);
        if (viewer == u) {
            m.put("telephone", u.phone);
        } else if (viewer != null) {
            m.put("like", findLike(viewer.id, u.id) != null);
        }
        m.put("black", u.black);
        m.put("age", age(u));
        m.put("birthdate", u.birthdate);
        m.put("live", area.cityName(u.live));
        m.put("hometown", area.cityName(u.hometown));
        m.put("marry", MARRY.getOrDefault(u.marry, ""));
        if (!u.education.isEmpty()) m.put("education", EDUCATION.get(u.education));
        m.put("income", INCOME.getOrDefault(u.income, ""));
        m.put("house", HOUSE.getOrDefault(u.house, ""));
        m.put("height", u.height);
        m.put("weight", u.weight);
        m.put("wechat", u.wechat);
        m.put("occupation", u.occupation);
        m.put("idea", u.idea);
        m.put("ipAddress", u.ipAddress);
        if ("success".equals(u.certState)) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("name", u.realName.charAt(0) + stars(u.realName.length() - 1));
            card.put("number", u.idNumber.substring(0, 4) + stars(10) + u.idNumber.substring(14));
            card.put("address", area.regionOf(u.idNumber));
            m.put("idCard", card);
        }
        return m;
    }

    /** The literal true while no avatar was ever submitted, else the review record. */
    private static Object avatarStatus(User u) {
        if (u.avatarReview == null) return Boolean.TRUE;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", u.avatarReview);
        m.put("avatar", u.avatarReviewKey);
        m.put("msg", u.avatarReviewMsg);
        return m;
    }

    /** A person of the meet list and of the cards. */
    private Map<String, Object> card(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("avatar", u.avatar);
        m.put("nickname", u.nickname);
        m.put("isVip", isVip(u) ? "Yes" : "No");
        m.put("age", age(u));
        if (!u.education.isEmpty()) m.put("education", EDUCATION.get(u.education));
        m.put("marry", MARRY.getOrDefault(u.marry, ""));
        m.put("live", area.cityName(u.live));
        return m;
    }

    /** A person of a like. */
    private Map<String, Object> person(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("avatar", u.avatar);
        m.put("live", area.cityName(u.live));
        m.put("nickname", u.nickname);
        m.put("isVip", isVip(u) ? "Yes" : "No");
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private void addLike(User from, User to) {
        Like l = new Like();
        l.id = ++lastLikeId;
        l.from = from.id;
        l.to = to.id;
        l.time = LocalDateTime.now();
        likes.add(l);
    }

    private Like findLike(int from, int to) {
        for (Like l : likes) {
            if (l.from == from && l.to == to) return l;
        }
        return null;
    }

    /** Why an order for the person with this id is refused, or null. */
    private String orderRefusal(User me, String userId, boolean renew) {
        if (me == null) return "请先登录";
        User target = byId(userId);
        if (target == null) return "用户不存在";
        if (!renew && isVip(target)) return "已是会员,请续费";
        return null;
    }

    private Order addOrder(String service, String userId, String channel) {
        Order o = new Order();
        o.created = LocalDateTime.now();
        o.no = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(o.created) + String.format("%04d", ++lastOrderSeq);
        o.channel = channel;
        o.service = service;
        o.targetId = byId(userId).id;
        o.amount = price;
        orders.add(o);
        return o;
    }

    private void sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and never sent by SMS. Tests read it back
        // through lastSmsCode.
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** null when code is the one sent to the phone (it is then used up), else the reason. */
    private String useCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) return "请先获取验证码";
        if (!sent.equals(code)) return "验证码错误";
        smsCodes.remove(phone);
        return null;
    }

    private boolean isVip(User u) {
        return u.vipEnd != null && u.vipEnd.isAfter(LocalDateTime.now());
    }

    private int age(User u) {
        LocalDate birth = parseDay(u.birthdate);
        return birth == null ? 0 : Period.between(birth, LocalDate.now()).getYears();
    }

    private List<User> newestFirst() {
        List<User> list = new ArrayList<>(users.values());
        Collections.reverse(list);
        return list;
    }

    /** Page n (from 1) of PAGE_SIZE items; a page past the end is empty. */
    private static <T> List<T> page(List<T> all, String page) {
        int from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private User byUuid(String uuid) {
        for (User u : users.values()) {
            if (u.uuid.equals(uuid)) return u;
        }
        return null;
    }

    private User byId(String id) {
        Integer n = parseInt(id);
        return n == null ? null : users.get(n);
    }

    private User require(String phone) {
        User u = byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    private static Map<String, String> labels(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    private static Integer parseInt(String s) {
        if (s == null) return null;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A "yyyy-MM-dd" day, or null. */
    private static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append('*');
        return sb.toString();
    }

    /** bytes random bytes in hex. */
    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** k=v pairs in key order joined by &, values URL-encoded or raw. */
    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode ? urlEncode(e.getValue()) : e.getValue());
        }
        return sb.toString();
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA256withRSA with the merchant key (made on first use), Base64. */
    private String rsaSign(String content) {
        try {
            // The RSA pair is generated in memory on the first signing and lasts only as long as
            // this Store. Alipay checks an app's RSA2 signature against the public key registered
            // for that app id, and no such key exists for this pair.
            if (alipayKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, random);
                alipayKeys = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKeys.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
