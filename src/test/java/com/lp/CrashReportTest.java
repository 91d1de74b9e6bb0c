/*
 * Calls CrashHandler.uncaughtException directly with a marked exception and checks the whole path:
 * the stub server gets the report, the file is gone, and the exception reaches the next handler.
 * The handler is the one installed at app start. Its private mDefaultHandler is swapped by
 * reflection for a recording lambda and restored in finally, so later tests see the original.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fendaria.config.FrameworkConfig;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.global.CrashHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** J33: an uncaught crash is kept in data/crash.txt, sent to bugcollect.php, deleted once sent, then handed on. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@After
	public void leave() {
		TestSupport.leave();
	}

	@Test
	public void crashIsReportedDeletedAndHandedOn() throws Exception {
		TestSupport.prepare();
		FrameworkConfig.getInst(RuntimeEnvironment.getApplication(), R.xml.config); // as the main screen does
		CrashHandler handler = CrashHandler.getInstance();
		// Being the same instance shows that app start-up installed it.
		assertSame("installed by MainApplication", handler, Thread.getDefaultUncaughtExceptionHandler());

		// the handler it hands on to is replaced for the test, so that nothing ends the JVM
		Field previous = CrashHandler.class.getDeclaredField("mDefaultHandler");
		previous.setAccessible(true);
		Object saved = previous.get(handler);
		List<Throwable> handedOn = new ArrayList<>();
		previous.set(handler, (Thread.UncaughtExceptionHandler) (t, e) -> handedOn.add(e));
		try {
			// The nanoTime mark singles out this report among those kept from earlier runs.
			String mark = "boom-" + System.nanoTime();
			IllegalStateException crash = new IllegalStateException(mark);
			// The handler itself waits for the upload, so the assertions can follow straight away.
			handler.uncaughtException(Looper.getMainLooper().getThread(), crash);

			// The crash must be handed on exactly once, as the same object.
			assertEquals(1, handedOn.size());
			assertSame(crash, handedOn.get(0));
			List<Map<String, String>> reports = StubServer.kept("crash");
			String content = reports.get(reports.size() - 1).get("content");
			assertTrue(content, content.contains("java.lang.IllegalStateException: " + mark));
			// The header line carries BuildConfig's version name and code in the form name(code).
			assertTrue(content, content.contains("8.9.3(92)"));
			ZMFilePath path = new ZMFilePath();
			path.pushPathNode("data");
			// Deleted because the reply had errorCode 0 and uiCallBack removed the file.
			assertFalse("a sent report is deleted", ZMFile.fileExist(path.addFileName("crash.txt")));
		} finally {
			// Puts back the original handler even when an assertion fails.
			previous.set(handler, saved);
		}
	}
}
