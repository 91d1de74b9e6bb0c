/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server (JDK com.sun.net.httpserver)
 * on 127.0.0.1 only. The app's requests for http://203.0.113.10/... reach it through the HTTP proxy setting
 * (http.proxyHost/http.proxyPort), so they arrive in absolute form and are routed by path: the config domain
 * http://203.0.113.10/ and the ad host http://203.0.113.10/pred/. Nothing is sent anywhere else.
 *
 * Data, under System.getProperty("stub.dir", "stubs"):
 *   ../src/main/res/raw/lotpro   the catalogue (the app's bundled copy), answered by getlotproperty.php
 *   data/config.properties       getconfigdata.php values, the release the stub holds, the draw schedules
 *   data/draws/<lottype>.txt     draw history, lines "kjissue|kjdate|kjnum"; rows that break the lottery's
 *                                rules (count, range, repeats) are dropped; served newest first
 *   data/ads.txt, notices.txt    ad entries and push notices (formats in their first line)
 * curqihao.php: the issue after the newest draw (YYYY+3 digits daily, YYYYMMDD+2 digits quick) and the next
 * sales close after now in its schedule (iskuaikai 0: daily, 1: the quick interval).
 * Users, logins, orders, crash reports, ad stats and recovery mails are kept in memory while it runs.
 * Nothing marks an order paid, so cpfx_getcalcrec.php answers 1009 to every logged-in user.
 * No session cookie: this server writes the header as "Set-cookie", which the JDK client under Robolectric
 * does not find under "Set-Cookie"; a user counts as logged in from a good login or registration on.
 * Tests: ensureStarted() once per JVM (a second class loader finds the port bound and leaves the running
 * server alone); kept(what) reads the records of the running server ("crash", "stats", "orders", "mails").
 * Alone: java -cp <classes> stub.StubServer, from the project root (or with -Dstub.dir).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Year;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {
	static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final long FRESH = 30 * 60 * 1000L; // accepted clock difference of a request token
	static HttpServer server;
	static File dir;
	static final Map<String, String[]> users = new HashMap<>(); // userid -> username, email, pass md5, registtime
	static final Set<String> loggedIn = new HashSet<>();
	static final Map<String, List<Map<String, String>>> kept = new HashMap<>();
	static int lastUserid = 100000, orders;
	static byte[] png;

	public static void main(String[] args) throws Exception {
		ensureStarted();
		System.out.println(server != null ? "stub on 127.0.0.1:" + port() + ", data " + dir.getAbsolutePath()
				: "port " + port() + " already in use");
		if (server != null) Thread.currentThread().join();
	}

	static int port() {
		return Integer.getInteger("http.proxyPort", 18089);
	}

	public static synchronized void ensureStarted() {
		if (server != null) return;
		dir = new File(System.getProperty("stub.dir", "stubs"));
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
			s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub"); t.setDaemon(true); return t; }));
			s.createContext("/", StubServer::handle);
			Thread t = new Thread(s::start); // the dispatcher thread inherits daemon from its creator
			t.setDaemon(true);
			t.start();
			t.join();
			server = s;
		} catch (BindException e) {
			// already running (another class loader or process)
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Records kept by the running server: "crash", "stats", "orders" or "mails", oldest first. */
	public static List<Map<String, String>> kept(String what) {
		List<Map<String, String>> out = new ArrayList<>();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/_kept/" + what).openConnection(Proxy.NO_PROXY);
			for (String line : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n"))
				if (!line.isEmpty()) out.add(form(line));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return out;
	}

	static synchronized void handle(HttpExchange x) {
		String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		byte[] out;
		int code = 200;
		try {
			Map<String, String> p = form(x.getRequestURI().getRawQuery());
			p.putAll(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			Object r = path.startsWith("/pred/") ? ads(path.substring(6), p) : answer(path.substring(1), p);
			if (r instanceof byte[]) {
				out = (byte[]) r;
				type = path.endsWith(".png") ? "image/png" : path.startsWith("/_kept/") ? "text/plain; charset=utf-8" : type;
			} else {
				out = r == null ? null : json(r).getBytes(StandardCharsets.UTF_8);
			}
			if (out == null) code = 404;
		} catch (Exception e) {
			e.printStackTrace();
			out = null;
			code = 500;
		}
		try {
			x.getResponseHeaders().set("Content-Type", out == null ? "text/plain" : type);
			x.sendResponseHeaders(code, out == null ? -1 : out.length);
			if (out != null) x.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.close();
	}

	static Object answer(String name, Map<String, String> p) throws Exception {
		Properties c = config();
		String t = p.get("lottype");
		switch (name) {
		case "getlotproperty.php":
			return Files.readAllBytes(catalogueFile().toPath());
		case "getconfigdata.php": {
			boolean older = c.getProperty("release.package").equals(p.get("packagename"))
					&& compareVersions(p.get("version"), c.getProperty("release.version")) < 0;
			return obj("errorcode", 0, "cstatus", Integer.parseInt(c.getProperty("cstatus")), "flag", older ? 1 : 0,
					"content", older ? c.getProperty("release.content") : "", "url", older ? c.getProperty("release.url") : "",
					"kfwecha", c.getProperty("kfwecha"), "sharecontent", c.getProperty("sharecontent"), "wepaydes", c.getProperty("wepaydes"));
		}
		case "cpfx_registex.php": {
			String user = p.get("username"), pass = p.get("pass"), email = p.get("email");
			if (!tokenData(email, p)) return error(1001, "校验失败");
			if (user == null || user.isEmpty() || user.length() > 12 || pass == null || pass.length() != 6
					|| email == null || email.length() < 2 || !email.contains("@"))
				return error(1006, "注册信息格式错误");
			for (String[] u : users.values()) {
				if (u[0].equals(user)) return error(1002, "用户名已存在");
				if (u[1].equalsIgnoreCase(email)) return error(1002, "该邮箱已注册");
			}
			String id = "" + ++lastUserid, time = ZonedDateTime.now(CHINA).format(TIME);
			users.put(id, new String[] { user, email, md5(pass), time });
			loggedIn.add(id);
			return obj("errorcode", 0, "message", "注册成功", "userid", lastUserid, "registtime", time);
		}
		case "cpfx_login.php": {
			String[] u = users.get(p.get("userid"));
			if (u == null) return error(1004, "帐号不存在");
			if (!u[2].equals(md5("" + p.get("pass")))) return error(1003, "密码错误");
			loggedIn.add(p.get("userid"));
			return obj("errorcode", 0, "userid", Integer.parseInt(p.get("userid")), "registtime", u[3]);
		}
		case "getpassbyemail.php": {
			if (!signed(p)) return error(1001, "校验失败");
			for (Map.Entry<String, String[]> e : users.entrySet()) {
				if (!e.getValue()[1].equalsIgnoreCase(p.get("email"))) continue;
				String pass = String.format("%06d", new SecureRandom().nextInt(1000000));
				e.getValue()[2] = md5(pass);
				keep("mails", "to", e.getValue()[1], "userid", e.getKey(), "pass", pass);
				return obj("errorcode", 0, "message", "帐号和新密码已发送到" + e.getValue()[1] + "，请查收");
			}
			return error(1004, "该邮箱未注册");
		}
		case "getlothis.php": {
			Map<String, String> lot = lottery(t);
			if (lot == null) return obj("errorcode", 1006, "message", "不支持的彩种", "lottype", num(t), "list", new ArrayList<>());
			List<Object> list = new ArrayList<>();
			for (String[] d : draws(lot)) {
				if (list.size() == 100) break;
				list.add(obj("kjissue", d[0], "kjdate", d[1], "kjnum", d[2]));
			}
			return obj("errorcode", 0, "lottype", Integer.parseInt(t), "list", list);
		}
		case "curqihao.php": {
			Map<String, String> lot = lottery(t);
			List<String[]> d = lot == null ? null : draws(lot);
			if (d == null || d.isEmpty()) return error(1006, "不支持的彩种");
			boolean quick = "1".equals(lot.get("iskuaikai"));
			String[] q = c.getProperty("schedule.quick").split(",");
			ZonedDateTime now = ZonedDateTime.now(CHINA);
			return obj("errorcode", 0, "lottype", Integer.parseInt(t), "qihao", nextIssue(d.get(0)[0], quick, Integer.parseInt(q[2])),
					"servertime", now.toInstant().toEpochMilli(), "endtime", "" + nextClose(now, quick, c.getProperty("schedule.daily"), q));
		}
		case "msgtui.php": {
			String[] n = null;
			for (String[] l : lines(new File(dir, "data/notices.txt"))) if (n == null || l[0].compareTo(n[0]) > 0) n = l;
			List<Object> canshu = new ArrayList<>();
			for (String s : n[4].split(";")) canshu.add(obj("des", s));
			return obj("errorcode", 0, "lottotype", Integer.parseInt(n[1]), "tuides", n[2], "hao", Arrays.asList(n[3].split(";")), "canshu", canshu);
		}
		case "cpfx_getcalcrec.php": {
			Map<String, String> lot = lottery(t);
			if (!loggedIn.contains(p.get("userid"))) return obj("errorcode", 1008, "message", "登录已失效，请重新登录", "lastid", -1, "hasnextpage", 0, "list", new ArrayList<>());
			boolean paid = false;
			for (Map<String, String> o : list("orders"))
				paid |= o.get("userid").equals(p.get("userid")) && o.get("lottype").equals(t) && o.get("status").equals("paid");
			if (!paid) return obj("errorcode", 1009, "message", "订阅后可查看" + (lot == null ? "" : lot.get("lotname")) + "最新推荐",
					"lastid", -1, "hasnextpage", 0, "lottype", num(t), "list", new ArrayList<>());
			return obj("errorcode", 0, "lastid", -1, "hasnextpage", 0, "lottype", num(t), "list", new ArrayList<>());
		}
		case "alipay/getalipayorderinfor.php": {
			if (!signed(p)) return error(1001, "校验失败");
			String no = order("alipay", p.get("userid"), t, p.get("money"), p.get("channel"));
			Map<String, String> lot = lottery(t);
			String biz = json(obj("out_trade_no", no, "total_amount", p.get("money"), "subject",
					(lot == null ? "" : lot.get("lotname")) + "推荐订阅", "product_code", "QUICK_MSECURITY_PAY"));
			return obj("errorcode", 0, "message", "app_id=0&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
					+ "&timestamp=" + enc(ZonedDateTime.now(CHINA).format(TIME)) + "&version=1.0");
		}
		case "cpfx/wapweichanotify/wapunifiedorder.php":
		case "cpfx/wechabarcodenotify/barcodeorder.php": {
			if (!tokenData(p.get("userid"), p)) return error(1001, "校验失败");
			order(name.startsWith("cpfx/wap") ? "wechat_h5" : "wechat_qr", p.get("userid"), t, p.get("total_fee"), p.get("channel"));
			return error(2001, "微信支付暂不可用，请联系客服微信：" + c.getProperty("kfwecha"));
		}
		case "bugcollect.php":
			if (!tokenData(p.get("mac"), p)) return error(1001, "校验失败");
			keep("crash", "content", p.get("content"), "mac", p.get("mac"), "time", ZonedDateTime.now(CHINA).format(TIME));
			return obj("errorcode", 0);
		}
		if (name.startsWith("_kept/")) {
			StringBuilder sb = new StringBuilder();
			for (Map<String, String> r : list(name.substring(6))) {
				for (Map.Entry<String, String> e : r.entrySet())
					sb.append(sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n' ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
				sb.append('\n');
			}
			return sb.toString().getBytes(StandardCharsets.UTF_8);
		}
		return null;
	}

	/** The ad host http://203.0.113.10/pred/. */
	static Object ads(String name, Map<String, String> p) throws Exception {
		List<String[]> ads = lines(new File(dir, "data/ads.txt"));
		switch (name) {
		case "getapplist.php": {
			List<Object> list = new ArrayList<>();
			for (String[] a : ads)
				list.add(obj("appid", Integer.parseInt(a[0]), "name", a[4], "des", a[5], "icon", "http://203.0.113.10/pred/img/" + a[0] + ".png",
						"url", a[6], "opentype", Integer.parseInt(a[1]), "packagename", a[3]));
			return obj("errorcode", 0, "list", list);
		}
		case "getAdvScreen.php":
			if (!signed(p)) return error(1001, "校验失败");
			for (String[] a : ads)
				if (a[2].equals("1")) return obj("errorcode", 0, "id", Integer.parseInt(a[0]), "appname", a[4], "packname", a[3], "url", a[6],
						"screenicon", "http://203.0.113.10/pred/img/screen" + a[0] + ".png", "opentype", Integer.parseInt(a[1]));
			return obj("errorcode", 0);
		case "installtongji.php":
			if (!signed(p)) return error(1001, "校验失败");
			keep("stats", "appid", p.get("appid"), "status", p.get("status"), "mac", p.get("mac"), "time", ZonedDateTime.now(CHINA).format(TIME));
			return obj("errorcode", 0);
		}
		if (name.startsWith("img/") && name.endsWith(".png")) {
			if (png == null) {
				BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
				for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, 0xc33f51);
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				ImageIO.write(img, "png", b);
				png = b.toByteArray();
			}
			return png;
		}
		return null;
	}

	static File catalogueFile() {
		return new File(dir, "../src/main/res/raw/lotpro");
	}

	/** The catalogue entry of a lottype as key -> value text, or null. */
	static Map<String, String> lottery(String lottype) throws Exception {
		String text = new String(Files.readAllBytes(catalogueFile().toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(text);
		while (m.find()) {
			Map<String, String> e = new HashMap<>();
			Matcher kv = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(m.group());
			while (kv.find()) e.put(kv.group(1), kv.group(2) != null ? kv.group(2) : kv.group(3));
			if (e.get("lottype").equals(lottype)) return e;
		}
		return null;
	}

	/** Valid draws of the lottery's data file, newest first. */
	static List<String[]> draws(Map<String, String> lot) throws Exception {
		List<String[]> d = new ArrayList<>();
		File f = new File(dir, "data/draws/" + lot.get("lottype") + ".txt");
		if (f.exists())
			for (String[] r : lines(f))
				if (r.length == 3 && r[0].matches("\\d{5,}") && valid(r[2], lot)) d.add(r);
				else System.err.println("stub: bad draw in " + f + ": " + String.join("|", r));
		d.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));
		return d;
	}

	static boolean valid(String kjnum, Map<String, String> lot) {
		String[] part = kjnum.split("#", -1);
		boolean back = Integer.parseInt(lot.get("blueend")) > 0;
		return part.length == (back ? 2 : 1)
				&& inRange(part[0].split(",", -1), Integer.parseInt(lot.get("weishu")), lot.get("redstart"), lot.get("redend"), "0".equals(lot.get("isdouble")))
				&& (!back || inRange(part[1].split(",", -1), -1, lot.get("bluestart"), lot.get("blueend"), true));
	}

	static boolean inRange(String[] nums, int count, String start, String end, boolean distinct) {
		if (count >= 0 && nums.length != count) return false;
		Set<Integer> seen = new HashSet<>();
		for (String s : nums) {
			if (!s.matches("\\d+")) return false;
			int n = Integer.parseInt(s);
			if (n < Integer.parseInt(start) || n > Integer.parseInt(end) || (!seen.add(n) && distinct)) return false;
		}
		return true;
	}

	/** The issue after the given one: YYYY + 3-digit sequence (daily), YYYYMMDD + 2-digit sequence (quick). */
	static String nextIssue(String last, boolean quick, int perDay) {
		if (!quick) {
			int year = Integer.parseInt(last.substring(0, 4)), seq = Integer.parseInt(last.substring(4)) + 1;
			return seq > Year.of(year).length() ? (year + 1) + "001" : year + String.format("%03d", seq);
		}
		LocalDate day = LocalDate.parse(last.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
		int seq = Integer.parseInt(last.substring(8)) + 1;
		if (seq > perDay) { day = day.plusDays(1); seq = 1; }
		return day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d", seq);
	}

	/** Epoch ms of the next sales close after now in the schedule. */
	static long nextClose(ZonedDateTime now, boolean quick, String daily, String[] q) {
		for (LocalDate day = now.toLocalDate(); ; day = day.plusDays(1)) {
			if (!quick) {
				ZonedDateTime t = LocalDateTime.of(day, LocalTime.parse(daily)).atZone(CHINA);
				if (t.isAfter(now)) return t.toInstant().toEpochMilli();
				continue;
			}
			for (int k = 0; k < Integer.parseInt(q[2]); k++) {
				ZonedDateTime t = LocalDateTime.of(day, LocalTime.parse(q[0])).plusMinutes((long) k * Integer.parseInt(q[1])).atZone(CHINA);
				if (t.isAfter(now)) return t.toInstant().toEpochMilli();
			}
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = ("" + a).split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
			if (d != 0) return d;
		}
		return 0;
	}

	static int num(String s) {
		return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
	}

	/** Util.buildSignPost: md5 of the sorted non-empty fields but sign, joined as k=v&..., plus "&key=YOUR_SIGN_KEY". */
	static boolean signed(Map<String, String> p) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet())
			if (!e.getKey().equals("sign") && !e.getValue().isEmpty())
				sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		return md5(sb + "&key=YOUR_SIGN_KEY").equalsIgnoreCase(p.get("sign"))
				&& Math.abs(num13(p.get("token")) - System.currentTimeMillis()) < FRESH;
	}

	/** Util.getTokenAData: token = now + 873930 scaled to the digits of now + 98371; data = md5("8m2" + s + token + "973"). */
	static boolean tokenData(String s, Map<String, String> p) throws Exception {
		long now = System.currentTimeMillis(), first = 873930;
		while (("" + first).length() < ("" + now).length()) first *= 10;
		return md5("8m2" + s + p.get("token") + "973").equalsIgnoreCase(p.get("data"))
				&& Math.abs(num13(p.get("token")) - first - 98371 - now) < FRESH;
	}

	static long num13(String s) {
		return s != null && s.matches("\\d{1,18}") ? Long.parseLong(s) : 0;
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	static String order(String method, String userid, String lottype, String money, String channel) {
		String no = ZonedDateTime.now(CHINA).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orders);
		keep("orders", "no", no, "method", method, "userid", userid == null ? "0" : userid, "lottype", lottype,
				"money", money, "channel", channel, "status", "unpaid", "time", ZonedDateTime.now(CHINA).format(TIME));
		return no;
	}

	static void keep(String what, String... kv) {
		Map<String, String> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		list(what).add(r);
	}

	static List<Map<String, String>> list(String what) {
		return kept.computeIfAbsent(what, k -> new ArrayList<>());
	}

	static Properties config() throws Exception {
		Properties c = new Properties();
		try (InputStreamReader r = new InputStreamReader(new FileInputStream(new File(dir, "data/config.properties")), StandardCharsets.UTF_8)) {
			c.load(r);
		}
		return c;
	}

	/** Data file lines split at "|", without blank lines and "#" comments. */
	static List<String[]> lines(File f) throws Exception {
		List<String[]> out = new ArrayList<>();
		for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
			if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim().split("\\|", -1));
		return out;
	}

	static Map<String, String> form(String s) throws Exception {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		return m;
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	static Map<String, Object> error(int code, String message) {
		return obj("errorcode", code, "message", message);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String json(Object v) throws Exception {
		if (v instanceof Number) return v.toString();
		if (v instanceof List) {
			StringBuilder sb = new StringBuilder("[");
			for (Object o : (List<?>) v) sb.append(sb.length() > 1 ? "," : "").append(json(o));
			return sb.append(']').toString();
		}
		if (v instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return sb.append('}').toString();
		}
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : String.valueOf(v).toCharArray())
			if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
			else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
			else sb.append(ch);
		return sb.append('"').toString();
	}
}
