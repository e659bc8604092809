/*
 * Keeps accounts, car sources, favourites, follows, subscriptions and forum posts in in-memory
 * maps and answers each /api path through handle, which first runs review, serves the six sign-up
 * and login paths without a token, and serves other paths only when the token maps to a user whose
 * telephone matches the request's. Users, cars, subscriptions, posts, replies and pop shows all
 * draw ids from the one counter nextId. A saved or resubmitted car enters AUTHENTICATING; review
 * or setCarStatus moves it to ONSALE, and pushToSubscribers then queues at most one relay message
 * per matching subscriber.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the replacement for the app's server (it stands in for the app's HTTP server, which
 * cannot be had here): the /api endpoints and the state they work on, all in memory. Every answer
 * is computed from what was stored or sent.
 *
 * Review: a car source saved, edited or put back on sale (status AUTHENTICATING) goes ONSALE on its
 * own once stubserver.reviewSeconds (system property, default 30; a negative value turns this off)
 * have passed, or at once through StubServer.approveCarSource; StubServer.rejectCarSource makes it
 * AUTHENTICATE_FAIL. A name-card authentication (applyAuthenticate) ends the same way. A car source
 * that goes ONSALE is pushed to the users whose subscriptions it matches (from telvolin_push).
 */
final class Api {

	static final int PAGE_SIZE = 10;
	static final int MAX_REFRESH_PER_DAY = 10;
	static final String OFFICIAL_PHONE = "4008000000";

	/** What a handler answers: the envelope's status and response, or an HTTP error code. */
	static final class Answer {
		final int status;
		final Object response;
		final int httpCode;

		Answer(int status, Object response, int httpCode) {
			this.status = status;
			this.response = response;
			this.httpCode = httpCode;
		}
	}

	static Answer ok(Object response) {
		return new Answer(200, response, 200);
	}

	static Answer refuse(int status, String text) {
		return new Answer(status, text, 200);
	}

	static final Answer FORBIDDEN = new Answer(403, "token invalid", 403);

	static final class User {
		long id;
		String telephone, password, realName, avatarUrl, company, slogan, cityId, wx;
		String authenticateType = "UN_AUTHENTICATED";
		String cardUrl, udid, channels;
		long authSubmittedAt;
		Date createdTime = new Date();
	}

	static final class CarSource {
		long id, userId;
		String carId, cityId, registeredYear, registeredMonth, mileage, price, wholesalePrice;
		String description, tags, emissionStandard, picUrls;
		String status;
		int viewCount;
		long submittedAt;
		Date createdTime, lastModifiedTime, refreshedTime;
	}

	static final class Subscription {
		long id, userId;
		Map<String, String> filters;
		Date createdTime, lastModifiedTime;
	}

	static final class ForumPost {
		long id, userId;
		String cityId, provinceId, type, content, picUrls;
		int viewCount;
		boolean deleted;
		Date createdTime, lastModifiedTime;
		final List<Reply> replies = new ArrayList<Reply>();
	}

	static final class Reply {
		long id, userId, postId;
		String content;
		boolean read;
		Date createdTime;
	}

	static final class PopShow {
		long id, userId;
		String picUrl, txt;
		Date createdTime;
	}

	/** The filter parameters of the car list, which a subscription stores. */
	static final String[] FILTER_KEYS = { "type", "brand", "manufacturer", "series", "provinceId", "cityId",
			"priceMin", "priceMax", "ageMin", "ageMax", "mileageMin", "mileageMax", "emissionStandard", "orderBy" };

	final Catalog catalog = new Catalog();
	final Relay relay = new Relay();
	private final Random random = new Random();
	private long nextId = 1;

	final Map<Long, User> users = new LinkedHashMap<Long, User>();
	private final Map<String, Long> tokens = new HashMap<String, Long>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> tmpTokens = new HashMap<String, String>();
	final Map<Long, CarSource> cars = new LinkedHashMap<Long, CarSource>();
	private final Map<Long, LinkedHashSet<Long>> favs = new HashMap<Long, LinkedHashSet<Long>>();
	/** "a>b": a added b as a friend. */
	private final Set<String> follows = new LinkedHashSet<String>();
	private final Map<Long, Subscription> subscriptions = new LinkedHashMap<Long, Subscription>();
	private final Map<Long, ForumPost> posts = new LinkedHashMap<Long, ForumPost>();
	/** user id -> "yyyy-MM-dd" and the refreshes used that day. */
	private final Map<Long, String> refreshDay = new HashMap<Long, String>();
	private final Map<Long, Integer> refreshUsed = new HashMap<Long, Integer>();
	private final List<PopShow> popShows = new ArrayList<PopShow>();
	final User official;

	Api() {
		official = new User();
		official.id = nextId++;
		official.telephone = OFFICIAL_PHONE;
		official.password = UUID.randomUUID().toString();
		official.realName = "官方客服";
		official.company = "官方客服";
		official.authenticateType = "AUTHENTICATED";
		users.put(official.id, official);
		relay.setAccount(chatName(official), Relay.md5(official.password));
	}

	static String time(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	static String chatName(User user) {
		return user.id + "_" + user.telephone;
	}

	// ---------------------------------------------------------------- admin (StubServer)

	synchronized User createUser(String telephone, String password, String realName) {
		User user = userByPhone(telephone);
		if (user == null) {
			user = new User();
			user.id = nextId++;
			user.telephone = telephone;
			users.put(user.id, user);
		}
		user.password = password;
		user.realName = realName;
		relay.setAccount(chatName(user), Relay.md5(password));
		return user;
	}

	synchronized String lastSmsCode(String telephone) {
		return smsCodes.get(telephone);
	}

	synchronized boolean setCarStatus(long id, String status) {
		CarSource car = cars.get(id);
		if (car == null) {
			return false;
		}
		boolean toSale = "ONSALE".equals(status) && !status.equals(car.status);
		car.status = status;
		car.lastModifiedTime = new Date();
		if (toSale) {
			pushToSubscribers(car);
		}
		return true;
	}

	synchronized void addPopShow(String txt, String picUrl) {
		PopShow show = new PopShow();
		show.id = nextId++;
		show.userId = official.id;
		show.txt = txt;
		show.picUrl = picUrl;
		show.createdTime = new Date();
		popShows.add(show);
	}

	// ---------------------------------------------------------------- dispatch

	synchronized Answer handle(String path, Map<String, String> p) {
		review();
		switch (path) {
		case "/api/user/sendSmsCheckCode":
			return sendSmsCode(p.get("telephone"), false);
		case "/api/user/sendSmsCodeForRegistered":
			return sendSmsCode(p.get("telephone"), true);
		case "/api/user/verifySmsCheckCode":
			return verifySmsCode(p);
		case "/api/user/register":
			return register(p);
		case "/api/user/resetPassword":
			return resetPassword(p);
		case "/api/user/login":
			return login(p);
		default:
			break;
		}
		User me = auth(p);
		if (me == null) {
			return FORBIDDEN;
		}
		switch (path) {
		case "/api/user/logout":
			tokens.remove(p.get("token"));
			return ok("");
		case "/api/user/Addinfo":
			me.udid = p.get("udid");
			me.channels = p.get("channels");
			return ok("");
		case "/api/user/getHomePageData":
			return ok(homePage(me));
		case "/api/user/save":
			return saveUser(me, p);
		case "/api/user/applyAuthenticate":
			me.cardUrl = p.get("cardUrl");
			me.authenticateType = "AUTHENTICATING";
			me.authSubmittedAt = System.currentTimeMillis();
			return ok("");
		case "/api/user/getOtherHomePageData":
			return otherHomePage(me, p);
		case "/api/user/getUserInfoByUserIds":
			return usersByIds(me, p.get("ids"));
		case "/api/user/getUserInfoByTelephone":
			return ok(userJson(me, me));
		case "/api/user/getOfficialUser":
			return ok(Json.obj("user", userJson(official, me)));
		case "/api/carSource/saveCarSource":
			return saveCarSource(me, p);
		case "/api/carSource/getList":
			return ok(page(filterCars(me, p), p, me));
		case "/api/carSource/getDetail":
			return carDetail(me, p.get("id"));
		case "/api/carSource/getOnSaleCarSourceCount":
			return ok(countByStatus(userIdParam(me, p), "ONSALE"));
		case "/api/carSource/getCarSourceCountByStatus":
			return countsByStatus(me, p);
		case "/api/carSource/changeStatus":
			return changeStatus(me, p);
		case "/api/carSource/refresh":
			return refresh(me, p.get("id"));
		case "/api/carSource/getRefreshCount":
			return ok(refreshCounts(me));
		case "/api/carSourceFav/addFav":
			return fav(me, p.get("carSourceId"), true);
		case "/api/carSourceFav/removeFav":
			return fav(me, p.get("carSourceId"), false);
		case "/api/carSourceFav/getFavCarSourceList":
			return favList(me);
		case "/api/popShow/getPopShow":
			return popShow();
		case "/api/friendShip/addFriend":
			return friend(me, p.get("friendUserId"), true);
		case "/api/friendShip/removeFriend":
			return friend(me, p.get("friendUserId"), false);
		case "/api/friendShip/getFriendList":
			return friendList(me);
		case "/api/friendShip/getNewFriendList":
			return newFriendList(me);
		case "/api/friendShip/isMyFriend":
			return ok(follows.contains(me.id + ">" + p.get("friendUserId")));
		case "/api/friendShip/getFriendCarSourceList":
			return ok(page(friendCars(me), p, me));
		case "/api/subscription/addSubscription":
			return addSubscription(me, p);
		case "/api/subscription/IsExisted":
			return ok(findSubscription(me, filters(p)) != null);
		case "/api/subscription/getList":
			return subscriptionList(me);
		case "/api/subscription/cancelSubscription":
			return cancelSubscription(me, p.get("id"));
		case "/api/subscription/getSearchList":
			return ok(page(subscribedCars(me), p, me));
		case "/api/subscription/getCarSourceCount":
			return ok(subscribedCars(me).size());
		case "/api/post/getPostList":
			return ok(forumPage(forumPosts(p), p, me));
		case "/api/post/getMyPostList":
			return ok(forumPage(myPosts(me), p, me));
		case "/api/post/getMyReplyPostList":
			return ok(forumPage(myReplyPosts(me), p, me));
		case "/api/post/getPost":
			return getPost(me, p.get("id"));
		case "/api/post/getPostReplyByPostId":
			return replies(me, p);
		case "/api/post/savePost":
			return savePost(me, p);
		case "/api/post/savePostReply":
			return savePostReply(me, p);
		case "/api/post/deletePost":
			return deletePost(me, p.get("postId"));
		case "/api/post/getTodayPostCount":
			return ok(todayPostCount());
		case "/api/post/getMyAllUnreadReplyCount":
			return ok(unreadReplyCount(me));
		case "/api/message/sendMsgToMe":
			return sendMsgToMe(me, p);
		default:
			return null;
		}
	}

	/** Ends the reviews whose time has come (see the class comment). */
	synchronized void review() {
		long seconds = Long.getLong("stubserver.reviewSeconds", 30L);
		if (seconds < 0) {
			return;
		}
		long due = System.currentTimeMillis() - seconds * 1000;
		for (CarSource car : cars.values()) {
			if ("AUTHENTICATING".equals(car.status) && car.submittedAt <= due) {
				car.status = "ONSALE";
				car.refreshedTime = new Date();
				pushToSubscribers(car);
			}
		}
		for (User user : users.values()) {
			if ("AUTHENTICATING".equals(user.authenticateType) && user.authSubmittedAt <= due) {
				user.authenticateType = "AUTHENTICATED";
			}
		}
	}

	private User auth(Map<String, String> p) {
		String token = p.get("token");
		Long id = token == null ? null : tokens.get(token);
		User user = id == null ? null : users.get(id);
		if (user == null || !user.telephone.equals(p.get("telephone"))) {
			return null;
		}
		return user;
	}

	User userByPhone(String telephone) {
		for (User user : users.values()) {
			if (user.telephone.equals(telephone)) {
				return user;
			}
		}
		return null;
	}

	private User userById(String id) {
		Long n = number(id);
		return n == null ? null : users.get(n);
	}

	private static Long number(String s) {
		try {
			return s == null ? null : Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Double decimal(String s) {
		try {
			return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	// ---------------------------------------------------------------- accounts

	private Answer sendSmsCode(String telephone, boolean mustBeRegistered) {
		if (empty(telephone)) {
			return refuse(405, "请输入手机号");
		}
		boolean registered = userByPhone(telephone) != null;
		if (registered && !mustBeRegistered) {
			return refuse(405, "该手机号已注册");
		}
		if (!registered && mustBeRegistered) {
			return refuse(405, "该手机号尚未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(telephone, code);
		System.out.println("[stubserver] SMS to " + telephone + ": 验证码 " + code);
		return ok("");
	}

	private boolean codeMatches(Map<String, String> p) {
		String code = smsCodes.get(p.get("telephone"));
		return code != null && code.equals(p.get("smsCheckCode"));
	}

	private Answer verifySmsCode(Map<String, String> p) {
		if (!codeMatches(p)) {
			return refuse(405, "验证码错误");
		}
		smsCodes.remove(p.get("telephone"));
		String tmpToken = UUID.randomUUID().toString().replace("-", "");
		tmpTokens.put(p.get("telephone"), tmpToken);
		return ok(tmpToken);
	}

	private Answer register(Map<String, String> p) {
		String telephone = p.get("telephone");
		String tmpToken = tmpTokens.get(telephone);
		if (tmpToken == null || !tmpToken.equals(p.get("tmpToken"))) {
			return refuse(405, "验证已失效，请重新获取验证码");
		}
		if (userByPhone(telephone) != null) {
			return refuse(405, "该手机号已注册");
		}
		if (empty(p.get("password")) || empty(p.get("realName"))) {
			return refuse(405, "请填写密码和姓名");
		}
		tmpTokens.remove(telephone);
		User user = createUser(telephone, p.get("password"), p.get("realName"));
		user.avatarUrl = p.get("avatarUrl");
		user.company = p.get("company");
		user.slogan = p.get("slogan");
		return ok(user.id);
	}

	private Answer resetPassword(Map<String, String> p) {
		User user = userByPhone(p.get("telephone"));
		if (user == null || !codeMatches(p)) {
			return refuse(405, "验证码错误");
		}
		if (empty(p.get("password"))) {
			return refuse(405, "请输入新密码");
		}
		smsCodes.remove(user.telephone);
		user.password = p.get("password");
		relay.setAccount(chatName(user), Relay.md5(user.password));
		return ok("");
	}

	private Answer login(Map<String, String> p) {
		User user = userByPhone(p.get("telephone"));
		if (user == null || user == official || !user.password.equals(p.get("password"))) {
			return refuse(405, "手机号或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user.id);
		return ok(token);
	}

	Map<String, Object> userJson(User u, User viewer) {
		return Json.obj("id", u.id, "avatarUrl", u.avatarUrl, "cityId", u.cityId, "isFromApp", "1",
				"company", u.company, "realName", u.realName, "slogan", u.slogan, "telephone", u.telephone,
				"authenticateType", u.authenticateType, "wx", u.wx,
				"isMyFriend", viewer != null && follows.contains(viewer.id + ">" + u.id),
				"area", catalog.area(u.cityId));
	}

	private Map<String, Object> homePage(User me) {
		return Json.obj("user", userJson(me, me), "cardUrl", me.cardUrl,
				"onSaleCarCount", countByStatus(me.id, "ONSALE"),
				"authenticatingCarCount", countByStatus(me.id, "AUTHENTICATING") + countByStatus(me.id, "AUTHENTICATE_FAIL"),
				"offlineCarCount", countByStatus(me.id, "OFFLINE"),
				"friendCount", friendsOf(me).size());
	}

	private Answer saveUser(User me, Map<String, String> p) {
		if (empty(p.get("realName"))) {
			return refuse(405, "请填写姓名");
		}
		me.realName = p.get("realName");
		if (!empty(p.get("avatarUrl"))) {
			me.avatarUrl = p.get("avatarUrl");
		}
		me.company = p.get("company");
		me.slogan = p.get("slogan");
		return ok("");
	}

	private Answer otherHomePage(User me, Map<String, String> p) {
		User other = userById(p.get("userId"));
		if (other == null) {
			return refuse(400, "用户不存在");
		}
		List<Object> list = new ArrayList<Object>();
		for (CarSource car : sorted(carsWhere(other.id, "ONSALE"), null)) {
			list.add(carJson(car, me));
		}
		return ok(Json.obj("user", userJson(other, me), "carSourceList", list));
	}

	private Answer usersByIds(User me, String ids) {
		List<Object> list = new ArrayList<Object>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				User user = userById(id);
				if (user != null) {
					list.add(userJson(user, me));
				}
			}
		}
		return ok(list);
	}

	// ---------------------------------------------------------------- car sources

	Map<String, Object> carJson(CarSource c, User viewer) {
		Catalog.CarInfo info = catalog.car(c.carId);
		User owner = users.get(c.userId);
		return Json.obj("id", c.id, "userId", c.userId, "carId", c.carId, "cityId", c.cityId,
				"registeredYear", c.registeredYear, "registeredMonth", c.registeredMonth, "mileage", c.mileage,
				"emissionStandard", c.emissionStandard, "tags", c.tags, "sourceFrom", "APP",
				"sortNum", c.refreshedTime.getTime(), "status", c.status, "price", c.price,
				"wholesalePrice", c.wholesalePrice, "enteredByAdmin", false, "description", c.description,
				"isMyFav", viewer != null && favs.containsKey(viewer.id) && favs.get(viewer.id).contains(c.id),
				"viewCount", c.viewCount, "picUrls", c.picUrls, "createdTime", time(c.createdTime),
				"lastModifiedTime", time(c.lastModifiedTime), "user", userJson(owner, viewer),
				"area", catalog.area(c.cityId), "car", info == null ? null : info.toJson());
	}

	private Answer saveCarSource(User me, Map<String, String> p) {
		Catalog.CarInfo info = catalog.car(p.get("carId"));
		if (info == null) {
			return refuse(405, "请选择车型");
		}
		if (catalog.cityName(p.get("cityId")) == null) {
			return refuse(405, "请选择所在城市");
		}
		CarSource car;
		Date now = new Date();
		if (!empty(p.get("id"))) {
			Long id = number(p.get("id"));
			car = id == null ? null : cars.get(id);
			if (car == null || car.userId != me.id || "DELETED".equals(car.status)) {
				return refuse(400, "车源不存在");
			}
		} else {
			car = new CarSource();
			car.id = nextId++;
			car.userId = me.id;
			car.createdTime = now;
			car.refreshedTime = now;
			cars.put(car.id, car);
		}
		car.carId = info.id;
		car.cityId = p.get("cityId");
		car.registeredYear = p.get("registeredYear");
		car.registeredMonth = p.get("registeredMonth");
		car.mileage = p.get("mileage");
		car.price = p.get("price");
		car.wholesalePrice = p.get("wholesalePrice");
		car.description = p.get("description");
		car.tags = p.containsKey("tags") ? p.get("tags") : ""; // the forms send no tags when none is ticked
		car.emissionStandard = p.get("emissionStandard");
		car.picUrls = p.containsKey("picUrls[]") ? p.get("picUrls[]") : p.get("picUrls");
		car.status = "AUTHENTICATING";
		car.submittedAt = now.getTime();
		car.lastModifiedTime = now;
		return ok(car.id);
	}

	private List<CarSource> carsWhere(Long userId, String status) {
		List<CarSource> list = new ArrayList<CarSource>();
		for (CarSource car : cars.values()) {
			if ((userId == null || car.userId == userId) && car.status.equals(status)) {
				list.add(car);
			}
		}
		return list;
	}

	private int countByStatus(Long userId, String status) {
		return carsWhere(userId, status).size();
	}

	private Long userIdParam(User me, Map<String, String> p) {
		Long id = number(p.get("userId"));
		return id == null ? me.id : id;
	}

	private Answer countsByStatus(User me, Map<String, String> p) {
		Long userId = userIdParam(me, p);
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		for (String status : new String[] { "ONSALE", "AUTHENTICATE_FAIL", "AUTHENTICATING", "OFFLINE" }) {
			counts.put(status, countByStatus(userId, status));
		}
		return ok(counts);
	}

	/** The car list: statuses (default ONSALE), owner and every filter of FILTER_KEYS, sorted. */
	private List<CarSource> filterCars(User me, Map<String, String> p) {
		String statuses = empty(p.get("status")) ? "ONSALE" : p.get("status");
		Long userId = number(p.get("userId"));
		List<CarSource> list = new ArrayList<CarSource>();
		for (String status : statuses.split(",")) {
			for (CarSource car : carsWhere(userId, status.trim())) {
				if (matches(car, p)) {
					list.add(car);
				}
			}
		}
		return sorted(list, p.get("orderBy"));
	}

	private boolean matches(CarSource car, Map<String, String> f) {
		Catalog.CarInfo info = catalog.car(car.carId);
		if (!same(f.get("type"), info.type) || !same(f.get("brand"), info.brand)
				|| !same(f.get("manufacturer"), info.manufacturer) || !same(f.get("series"), info.series)
				|| !same(f.get("cityId"), car.cityId)
				|| !same(f.get("provinceId"), catalog.provinceOfCity(car.cityId))
				|| !same(f.get("emissionStandard"), car.emissionStandard)) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		Long year = number(car.registeredYear);
		Long month = number(car.registeredMonth);
		Double age = year == null ? null
				: now.get(Calendar.YEAR) - year + (now.get(Calendar.MONTH) + 1 - (month == null ? 1 : month)) / 12.0;
		return within(decimal(car.price), f.get("priceMin"), f.get("priceMax"))
				&& withinAge(age, f.get("ageMin"), f.get("ageMax"))
				&& within(decimal(car.mileage), f.get("mileageMin"), f.get("mileageMax"));
	}

	private static boolean same(String wanted, String actual) {
		return empty(wanted) || wanted.equals(actual);
	}

	/** min <= value < max; an absent bound is open; no value fails any bound. */
	private static boolean within(Double value, String min, String max) {
		Double lo = decimal(min);
		Double hi = decimal(max);
		if (lo == null && hi == null) {
			return true;
		}
		return value != null && (lo == null || value >= lo) && (hi == null || value < hi);
	}

	/**
	 * The app sends age bounds two ways: the Cars tab and the subscription filter send years back
	 * (1-3 years as ageMin=3, ageMax=1; 5+ as ageMax=5 alone), the senior filter plain ages (ageMin=1,
	 * ageMax=3; 5+ as ageMin=5 alone). Both read the same here: two bounds are a range in either order,
	 * a lone bound is "at least that old".
	 */
	private static boolean withinAge(Double age, String min, String max) {
		Double a = decimal(min);
		Double b = decimal(max);
		if (a == null || b == null) {
			return within(age, a == null ? max : min, null);
		}
		return within(age, String.valueOf(Math.min(a, b)), String.valueOf(Math.max(a, b)));
	}

	/** Sorts by an orderBy such as "price asc" or "registeredYear desc, registeredMonth desc"; newest refresh first by default. */
	private List<CarSource> sorted(List<CarSource> list, String orderBy) {
		final List<String[]> keys = new ArrayList<String[]>();
		if (!empty(orderBy)) {
			for (String clause : orderBy.split(",")) {
				String[] parts = clause.trim().split("\\s+");
				keys.add(new String[] { parts[0], parts.length > 1 ? parts[1].toLowerCase() : "asc" });
			}
		}
		keys.add(new String[] { "refreshedTime", "desc" });
		Collections.sort(list, new Comparator<CarSource>() {
			@Override
			public int compare(CarSource a, CarSource b) {
				for (String[] key : keys) {
					int c = compareValues(sortValue(a, key[0]), sortValue(b, key[0]));
					if (c != 0) {
						return "desc".equals(key[1]) ? -c : c;
					}
				}
				return Long.compare(b.id, a.id);
			}
		});
		return list;
	}

	private static Comparable<?> sortValue(CarSource c, String field) {
		switch (field) {
		case "registeredYear":
			return decimal(c.registeredYear);
		case "registeredMonth":
			return decimal(c.registeredMonth);
		case "mileage":
			return decimal(c.mileage);
		case "price":
			return decimal(c.price);
		case "createdTime":
			return c.createdTime;
		case "lastModifiedTime":
			return c.lastModifiedTime;
		case "refreshedTime":
			return c.refreshedTime;
		default:
			return null;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Comparable a, Comparable b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? 1 : -1);
		}
		return a.compareTo(b);
	}

	private Map<String, Object> page(List<CarSource> list, Map<String, String> p, User viewer) {
		List<Object> content = new ArrayList<Object>();
		int pn = pageNumber(p);
		for (int i = (pn - 1) * PAGE_SIZE; i < Math.min(list.size(), pn * PAGE_SIZE); i++) {
			content.add(carJson(list.get(i), viewer));
		}
		return pageJson(pn, list.size(), content);
	}

	private static int pageNumber(Map<String, String> p) {
		Long pn = number(p.get("pn"));
		return pn == null || pn < 1 ? 1 : pn.intValue();
	}

	private static Map<String, Object> pageJson(int pn, int count, List<Object> content) {
		return Json.obj("page", pn, "count", count, "pageSize", PAGE_SIZE,
				"pageTotal", (count + PAGE_SIZE - 1) / PAGE_SIZE, "content", content);
	}

	private CarSource car(String id) {
		Long n = number(id);
		CarSource car = n == null ? null : cars.get(n);
		return car == null || "DELETED".equals(car.status) ? null : car;
	}

	private Answer carDetail(User me, String id) {
		CarSource car = car(id);
		if (car == null) {
			return refuse(400, "车源不存在");
		}
		car.viewCount++;
		return ok(carJson(car, me));
	}

	private Answer changeStatus(User me, Map<String, String> p) {
		CarSource car = car(p.get("id"));
		String status = p.get("status");
		if (car == null || car.userId != me.id) {
			return refuse(400, "车源不存在");
		}
		if (!"DELETED".equals(status) && !"OFFLINE".equals(status) && !"AUTHENTICATING".equals(status)) {
			return refuse(405, "不能改为" + status);
		}
		car.status = status;
		car.lastModifiedTime = new Date();
		if ("AUTHENTICATING".equals(status)) {
			car.submittedAt = System.currentTimeMillis();
		}
		return ok("");
	}

	private int refreshesToday(User me) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (!today.equals(refreshDay.get(me.id))) {
			refreshDay.put(me.id, today);
			refreshUsed.put(me.id, 0);
		}
		return refreshUsed.get(me.id);
	}

	private Map<String, Object> refreshCounts(User me) {
		return Json.obj("maxRefreshCount", MAX_REFRESH_PER_DAY, "refreshCount", refreshesToday(me));
	}

	private Answer refresh(User me, String id) {
		CarSource car = car(id);
		if (car == null || car.userId != me.id || !"ONSALE".equals(car.status)) {
			return refuse(400, "车源不存在");
		}
		int used = refreshesToday(me);
		if (used >= MAX_REFRESH_PER_DAY) {
			return refuse(405, "今天的刷新次数已用完");
		}
		refreshUsed.put(me.id, used + 1);
		car.refreshedTime = new Date();
		return ok(refreshCounts(me));
	}

	private Answer fav(User me, String carSourceId, boolean add) {
		CarSource car = car(carSourceId);
		if (car == null) {
			return refuse(400, "车源不存在");
		}
		LinkedHashSet<Long> set = favs.get(me.id);
		if (set == null) {
			set = new LinkedHashSet<Long>();
			favs.put(me.id, set);
		}
		set.remove(car.id);
		if (add) {
			set.add(car.id);
		}
		return ok("");
	}

	private Answer favList(User me) {
		List<Long> ids = favs.containsKey(me.id) ? new ArrayList<Long>(favs.get(me.id)) : new ArrayList<Long>();
		Collections.reverse(ids);
		List<Object> list = new ArrayList<Object>();
		for (Long id : ids) {
			CarSource car = car(String.valueOf(id));
			if (car != null) {
				list.add(carJson(car, me));
			}
		}
		return ok(list);
	}

	private Answer popShow() {
		if (popShows.isEmpty()) {
			return refuse(400, "");
		}
		PopShow show = popShows.get(popShows.size() - 1);
		return ok(Json.obj("createdTime", time(show.createdTime), "id", show.id,
				"lastModifiedTime", time(show.createdTime), "picUrl", show.picUrl, "txt", show.txt, "userId", show.userId));
	}

	// ---------------------------------------------------------------- friends

	private Answer friend(User me, String friendUserId, boolean add) {
		User other = userById(friendUserId);
		if (other == null || other == me) {
			return refuse(405, "不能添加该用户");
		}
		if (add) {
			follows.add(me.id + ">" + other.id);
		} else {
			follows.remove(me.id + ">" + other.id);
		}
		return ok("");
	}

	private List<User> friendsOf(User me) {
		List<User> list = new ArrayList<User>();
		for (User user : users.values()) {
			if (follows.contains(me.id + ">" + user.id)) {
				list.add(user);
			}
		}
		return list;
	}

	private Answer friendList(User me) {
		List<Object> list = new ArrayList<Object>();
		for (User user : friendsOf(me)) {
			list.add(userJson(user, me));
		}
		return ok(list);
	}

	private Answer newFriendList(User me) {
		List<Object> list = new ArrayList<Object>();
		for (User user : users.values()) {
			if (follows.contains(user.id + ">" + me.id) && !follows.contains(me.id + ">" + user.id)) {
				list.add(userJson(user, me));
			}
		}
		return ok(list);
	}

	private List<CarSource> friendCars(User me) {
		List<CarSource> list = new ArrayList<CarSource>();
		for (User friend : friendsOf(me)) {
			list.addAll(carsWhere(friend.id, "ONSALE"));
		}
		return sorted(list, null);
	}

	// ---------------------------------------------------------------- subscriptions

	private static Map<String, String> filters(Map<String, String> p) {
		Map<String, String> f = new LinkedHashMap<String, String>();
		for (String key : FILTER_KEYS) {
			if (!empty(p.get(key))) {
				f.put(key, p.get(key));
			}
		}
		return f;
	}

	private Subscription findSubscription(User me, Map<String, String> f) {
		for (Subscription s : subscriptions.values()) {
			if (s.userId == me.id && s.filters.equals(f)) {
				return s;
			}
		}
		return null;
	}

	private Answer addSubscription(User me, Map<String, String> p) {
		Map<String, String> f = filters(p);
		if (findSubscription(me, f) != null) {
			return refuse(400, "已订阅过该条件");
		}
		Subscription s = new Subscription();
		s.id = nextId++;
		s.userId = me.id;
		s.filters = f;
		s.createdTime = s.lastModifiedTime = new Date();
		subscriptions.put(s.id, s);
		return ok(s.id);
	}

	private List<CarSource> matching(Subscription s) {
		List<CarSource> list = new ArrayList<CarSource>();
		for (CarSource car : carsWhere(null, "ONSALE")) {
			if (matches(car, s.filters)) {
				list.add(car);
			}
		}
		return list;
	}

	/**
	 * A car source has gone on sale: each user with a subscription it matches gets one text message
	 * from the system account ("[订阅车源]" and the car), which the app shows as a subscription push.
	 */
	private void pushToSubscribers(CarSource car) {
		Catalog.CarInfo info = catalog.car(car.carId);
		if (info == null) {
			return;
		}
		Set<Long> told = new HashSet<Long>();
		for (Subscription s : subscriptions.values()) {
			User user = users.get(s.userId);
			if (user != null && matches(car, s.filters) && told.add(user.id)) {
				relay.queue(Relay.PUSH_ACCOUNT, chatName(user), "TXT",
						Json.write(Json.obj("msg", "[订阅车源]" + info.salesName + " " + car.price + "万")));
			}
		}
	}

	private Answer subscriptionList(User me) {
		List<Object> list = new ArrayList<Object>();
		for (Subscription s : subscriptions.values()) {
			if (s.userId == me.id) {
				Map<String, String> f = s.filters;
				list.add(Json.obj("id", s.id, "userId", s.userId, "provinceId", f.get("provinceId"),
						"cityId", f.get("cityId"), "brand", f.get("brand"), "series", f.get("series"),
						"minPrice", f.get("priceMin"), "maxPrice", f.get("priceMax"), "orderBy", f.get("orderBy"),
						"emissionStandard", f.get("emissionStandard"), "lastCount", matching(s).size(),
						"createdTime", time(s.createdTime), "lastModifiedTime", time(s.lastModifiedTime)));
			}
		}
		return ok(list);
	}

	private Answer cancelSubscription(User me, String id) {
		Long n = number(id);
		Subscription s = n == null ? null : subscriptions.get(n);
		if (s == null || s.userId != me.id) {
			return refuse(400, "订阅不存在");
		}
		subscriptions.remove(s.id);
		return ok("");
	}

	private List<CarSource> subscribedCars(User me) {
		Set<CarSource> set = new LinkedHashSet<CarSource>();
		for (Subscription s : subscriptions.values()) {
			if (s.userId == me.id) {
				set.addAll(matching(s));
			}
		}
		return sorted(new ArrayList<CarSource>(set), null);
	}

	// ---------------------------------------------------------------- forum

	private Map<String, Object> postJson(ForumPost b, User viewer) {
		return Json.obj("id", b.id, "userId", b.userId, "cityId", b.cityId, "type", b.type, "content", b.content,
				"viewCount", b.viewCount, "replyCount", b.replies.size(), "picUrls", b.picUrls,
				"createdTime", time(b.createdTime), "lastModifiedTime", time(b.lastModifiedTime),
				"user", userJson(users.get(b.userId), viewer), "area", catalog.area(b.cityId));
	}

	private Map<String, Object> forumPage(List<ForumPost> list, Map<String, String> p, User viewer) {
		List<Object> content = new ArrayList<Object>();
		int pn = pageNumber(p);
		for (int i = (pn - 1) * PAGE_SIZE; i < Math.min(list.size(), pn * PAGE_SIZE); i++) {
			content.add(postJson(list.get(i), viewer));
		}
		return pageJson(pn, list.size(), content);
	}

	/** Live posts, newest first. */
	private List<ForumPost> livePosts() {
		List<ForumPost> list = new ArrayList<ForumPost>();
		for (ForumPost b : posts.values()) {
			if (!b.deleted) {
				list.add(0, b);
			}
		}
		return list;
	}

	private List<ForumPost> forumPosts(Map<String, String> p) {
		List<ForumPost> list = new ArrayList<ForumPost>();
		for (ForumPost b : livePosts()) {
			if (same(p.get("type"), b.type) && same(p.get("provinceId"), b.provinceId)
					&& same(p.get("cityId"), b.cityId)) {
				list.add(b);
			}
		}
		return list;
	}

	private List<ForumPost> myPosts(User me) {
		List<ForumPost> list = new ArrayList<ForumPost>();
		for (ForumPost b : livePosts()) {
			if (b.userId == me.id) {
				list.add(b);
			}
		}
		return list;
	}

	/** Posts I replied to, the one with my latest reply first. */
	private List<ForumPost> myReplyPosts(User me) {
		final Map<ForumPost, Date> latest = new HashMap<ForumPost, Date>();
		for (ForumPost b : livePosts()) {
			for (Reply r : b.replies) {
				if (r.userId == me.id) {
					latest.put(b, r.createdTime);
				}
			}
		}
		List<ForumPost> list = new ArrayList<ForumPost>(latest.keySet());
		Collections.sort(list, new Comparator<ForumPost>() {
			@Override
			public int compare(ForumPost a, ForumPost b) {
				int c = latest.get(b).compareTo(latest.get(a));
				return c != 0 ? c : Long.compare(b.id, a.id);
			}
		});
		return list;
	}

	private ForumPost post(String id) {
		Long n = number(id);
		ForumPost b = n == null ? null : posts.get(n);
		return b == null || b.deleted ? null : b;
	}

	private void markRead(User me, ForumPost b) {
		if (b.userId == me.id) {
			for (Reply r : b.replies) {
				r.read = true;
			}
		}
	}

	private Answer getPost(User me, String id) {
		ForumPost b = post(id);
		if (b == null) {
			return refuse(400, "该帖子已被删除");
		}
		b.viewCount++;
		markRead(me, b);
		return ok(postJson(b, me));
	}

	private Answer replies(User me, Map<String, String> p) {
		ForumPost b = post(p.get("postId"));
		if (b == null) {
			return refuse(400, "该帖子已被删除");
		}
		markRead(me, b);
		List<Object> content = new ArrayList<Object>();
		int pn = pageNumber(p);
		for (int i = (pn - 1) * PAGE_SIZE; i < Math.min(b.replies.size(), pn * PAGE_SIZE); i++) {
			Reply r = b.replies.get(i);
			User author = users.get(r.userId);
			content.add(Json.obj("id", r.id, "userId", r.userId, "content", r.content,
					"createdTime", time(r.createdTime), "lastModifiedTime", time(r.createdTime),
					"user", userJson(author, me), "area", catalog.area(author.cityId)));
		}
		return ok(pageJson(pn, b.replies.size(), content));
	}

	private Answer savePost(User me, Map<String, String> p) {
		String type = p.get("type");
		if (!"BUY".equals(type) && !"SELL".equals(type) && !"COMMUNICATE".equals(type)) {
			return refuse(405, "请选择帖子类型");
		}
		if (empty(p.get("content")) && empty(p.get("picUrls"))) {
			return refuse(405, "请输入内容");
		}
		ForumPost b = new ForumPost();
		b.id = nextId++;
		b.userId = me.id;
		b.type = type;
		b.cityId = empty(p.get("cityId")) ? null : p.get("cityId");
		b.provinceId = empty(p.get("provinceId")) ? catalog.provinceOfCity(b.cityId) : p.get("provinceId");
		b.content = p.get("content");
		b.picUrls = empty(p.get("picUrls")) ? null : p.get("picUrls");
		b.createdTime = b.lastModifiedTime = new Date();
		posts.put(b.id, b);
		return ok(b.id);
	}

	private Answer savePostReply(User me, Map<String, String> p) {
		ForumPost b = post(p.get("postId"));
		if (b == null) {
			return refuse(400, "该帖子已被删除");
		}
		if (empty(p.get("content"))) {
			return refuse(405, "请输入内容");
		}
		Reply r = new Reply();
		r.id = nextId++;
		r.postId = b.id;
		r.userId = me.id;
		r.content = p.get("content");
		r.read = b.userId == me.id;
		r.createdTime = new Date();
		b.replies.add(r);
		b.lastModifiedTime = r.createdTime;
		return ok(r.id);
	}

	private Answer deletePost(User me, String postId) {
		ForumPost b = post(postId);
		if (b == null) {
			return refuse(400, "该帖子已被删除");
		}
		if (b.userId != me.id) {
			return refuse(405, "只能删除自己的帖子");
		}
		b.deleted = true;
		return ok("");
	}

	private int todayPostCount() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int n = 0;
		for (ForumPost b : livePosts()) {
			if (time(b.createdTime).startsWith(today)) {
				n++;
			}
		}
		return n;
	}

	private int unreadReplyCount(User me) {
		int n = 0;
		for (ForumPost b : myPosts(me)) {
			for (Reply r : b.replies) {
				if (!r.read) {
					n++;
				}
			}
		}
		return n;
	}

	// ---------------------------------------------------------------- messages

	private Answer sendMsgToMe(User me, Map<String, String> p) {
		String text = !empty(p.get("content")) ? p.get("content")
				: me.realName + "您好，我是" + official.realName + "，有问题请随时留言。";
		relay.queue(chatName(official), chatName(me), "TXT", Json.write(Json.obj("msg", text)));
		return ok("");
	}
}
