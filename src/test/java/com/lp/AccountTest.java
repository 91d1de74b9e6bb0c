/*
 * Robolectric tests drive the account screens against StubServer, with TestSupport.prepare and
 * leave around each test. Server replies arrive asynchronously, so waits go through
 * TestSupport.until. The static helpers, register above all, are shared with other tests. Names
 * and emails are built from System.nanoTime so they differ from accounts the server kept from
 * earlier runs.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lp.parse.data.User;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** J22: registration with its field checks, login with the issued id, password by email, silent re-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@After
	public void leave() {
		TestSupport.leave();
	}

	/** Registers a fresh user through RegistActivity, as the app does; returns the issued id. */
	static int register(RegistActivity reg, String email) {
		// Reset first, so the wait below can tell the new id apart from an earlier user's.
		User.userid = 0;
		// 'u' plus the last eight digits of nanoTime is at most 9 characters, under the 13 that
		// the app rejects as too long.
		fill(reg, R.id.et_username, "u" + System.nanoTime() % 100000000);
		fill(reg, R.id.et_pass, "123456");
		fill(reg, R.id.et_contact, email);
		reg.registButtonAction(reg.findViewById(R.id.et_pass));
		// Registration is answered asynchronously, and a nonzero userid marks the reply.
		TestSupport.until(() -> User.userid > 0);
		assertTrue(dialogText().startsWith("您已经注册成功，帐号为：" + User.userid));
		return User.userid;
	}

	static String freshEmail() {
		return "m" + System.nanoTime() + "@example.com";
	}

	static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the app's custom dialog (layout customdialog) shown last. */
	static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Empty when no dialog is shown or it was dismissed, so callers can poll until it is
		// non-empty.
		return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.content)).getText().toString() : "";
	}

	private static String submitRegistration(RegistActivity reg, String name, String pass, String email) {
		fill(reg, R.id.et_username, name);
		fill(reg, R.id.et_pass, pass);
		fill(reg, R.id.et_contact, email);
		reg.registButtonAction(reg.findViewById(R.id.et_pass));
		// Field checks answer with a toast inside the call, so the latest toast is read right
		// away.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerChecksFieldsThenIssuesAnIdAndSavesIt() {
		TestSupport.prepare();
		RegistActivity reg = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// Each case breaks one rule: an empty name, 5- and 7-character passwords, a 13-character
		// name, and an email without @.
		assertEquals("请填写用户名！", submitRegistration(reg, "", "123456", "a@b.cn"));
		assertEquals("密码请输入6个字符", submitRegistration(reg, "abc", "12345", "a@b.cn"));
		assertEquals("密码请输入6个字符", submitRegistration(reg, "abc", "1234567", "a@b.cn"));
		assertEquals("用户名过长！", submitRegistration(reg, "abcdefghijklm", "123456", "a@b.cn"));
		assertEquals("请填写正确的邮箱！", submitRegistration(reg, "abc", "123456", "abc.example.com"));

		int id = register(reg, freshEmail());
		assertEquals("" + id, com.fendaria.config.LocalData.getInst().getLocalValue("userid"));
		assertEquals("123456", User.pass);
		// The success dialog keeps the screen open until okclick, its OK handler, runs.
		assertFalse(reg.isFinishing());
		reg.okclick(null);
		assertTrue(reg.isFinishing());

		// the same email a second time: the server's refusal is shown and the screen stays
		RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// This email is first registered successfully through 'again', so the third attempt meets
		// an existing address.
		String email = freshEmail();
		register(again, email);
		again.okclick(null);
		RegistActivity third = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// The 'x' name differs from the earlier one, so only the email clashes.
		submitRegistration(third, "x" + System.nanoTime() % 1000000, "123456", email);
		TestSupport.until(() -> dialogText().equals("该邮箱已注册"));
		third.okclick(null);
		assertFalse(third.isFinishing());
	}

	private static String login(LoginActivity login, String userid, String pass) {
		// Reset so dialogText cannot return the previous attempt's dialog.
		ShadowAlertDialog.reset();
		fill(login, R.id.et_userid, userid);
		fill(login, R.id.et_pass, pass);
		login.loginButtonAction(login.findViewById(R.id.et_pass));
		TestSupport.until(() -> dialogText().length() > 0);
		String text = dialogText();
		// Dismisses the dialog before returning; after a successful login this also finishes the
		// screen.
		login.okclick(null);
		return text;
	}

	@Test
	public void loginWithIssuedIdAndRecoverPasswordByEmail() {
		TestSupport.prepare();
		String email = freshEmail();
		int id = register(Robolectric.buildActivity(RegistActivity.class).setup().get(), email);
		// Clears the login left by registration, so the assertions show what login itself sets.
		User.userid = 0;
		User.pass = "";

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("密码错误，请再次输入！", login(login, "" + id, "654321"));
		// A failed login leaves userid at 0.
		assertEquals(0, User.userid);
		assertEquals("帐号不存在！", login(login, "999999999", "123456"));
		assertFalse(login.isFinishing());

		// forgotten password: the server mails a new one
		login.onFindpsw(null);
		ActivityFindPass find = TestSupport.startNext(login, ActivityFindPass.class);
		// Not an email, so it is refused locally with a toast before any request.
		fill(find, R.id.et_phone, "nomail");
		find.findButtonAction(find.findViewById(R.id.et_phone));
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
		fill(find, R.id.et_phone, email);
		find.findButtonAction(find.findViewById(R.id.et_phone));
		TestSupport.until(() -> ShadowToast.getTextOfLatestToast().startsWith("帐号和新密码已发送到"));
		// The stub server records each mail sent; the last one belongs to this request, and its
		// pass is the new password.
		List<Map<String, String>> mails = StubServer.kept("mails");
		Map<String, String> mail = mails.get(mails.size() - 1);
		assertEquals(email, mail.get("to"));

		// After the reset, the registration password no longer works.
		assertEquals("密码错误，请再次输入！", login(login, "" + id, "123456"));
		assertEquals("登录成功，点击确认返回。", login(login, "" + id, mail.get("pass")));
		assertTrue(login.isFinishing());
		assertEquals(id, User.userid);
		assertEquals(mail.get("pass"), User.pass);
	}

	@Test
	public void silentReloginAtStartDropsARejectedUser() {
		TestSupport.prepare();
		register(Robolectric.buildActivity(RegistActivity.class).setup().get(), freshEmail());
		User.pass = "000000"; // the saved password no longer matches
		// Saved so the start-up re-login reads the wrong password from local data.
		User.saveUser();
		TestSupport.startMain();
		// The main screen's silent re-login is rejected, and userid drops back to 0.
		TestSupport.until(() -> User.userid == 0);
		assertEquals(0, User.userid);
	}
}
