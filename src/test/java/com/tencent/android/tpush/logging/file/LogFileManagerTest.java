/*
 * Checks LogFileManager's layout under a temporary root. Current logs go into a yyyyMMdd folder,
 * named <hour>.<index>.log. A new index starts once the current file is big enough, and the oldest
 * log files are deleted while non-log files stay. Date folders past their age are removed, and
 * other folders remain.
 */
package com.tencent.android.tpush.logging.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import com.tencent.android.tpush.logging.util.TimeFormatter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogFileManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void write(File file, String text) throws IOException {
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
	}

	@Test
	public void currentFileRotatesBySizeAndCount() throws IOException {
		File dir = folder.getRoot();
		LogFileManager manager = new LogFileManager(dir, 2, 10, 4096, "Tracer.File", 10000, 10, ".log", Long.MAX_VALUE);
		Time now = new Time();
		now.set(System.currentTimeMillis());
		File dateDir = new File(dir, TimeFormatter.formatDate(System.currentTimeMillis()));

		File first = manager.getCurrentFile();
		// An empty date folder starts at index 1 for the current hour.
		assertEquals(new File(dateDir, now.hour + ".1.log"), first);
		write(first, "more than ten bytes");
		// Once the first file holds more than ten bytes, the next call moves on to index 2.
		File second = manager.getCurrentFile();
		assertEquals(new File(dateDir, now.hour + ".2.log"), second);

		// 10 sorts after 2 by number; notes.txt is no log file
		write(second, "small");
		File tenth = new File(dateDir, now.hour + ".10.log");
		write(tenth, "more than ten bytes");
		write(new File(dateDir, "notes.txt"), "kept");
		// Index 10 is already full, so the next one is 11. Sorting by number makes 1 and 2 the
		// oldest, so they are deleted, while 10 and the non-log notes.txt stay.
		assertEquals(new File(dateDir, now.hour + ".11.log"), manager.getCurrentFile());
		assertFalse(first.exists());
		assertFalse(second.exists());
		assertTrue(tenth.exists());
		assertTrue(new File(dateDir, "notes.txt").exists());
	}

	@Test
	public void deletesExpiredDateFoldersOnly() throws IOException {
		File dir = folder.getRoot();
		// The last argument here is 24 * 3600 * 1000 = 86,400,000 ms, one day; the 20200101 folder
		// is older than that.
		LogFileManager manager = new LogFileManager(dir, 10, 1024, 4096, "Tracer.File", 10000, 10, ".log", 24L * 3600 * 1000);
		File old = new File(dir, "20200101");
		old.mkdirs();
		write(new File(old, "0.1.log"), "old");
		File today = manager.getDateDir(System.currentTimeMillis());
		// A folder whose name is not a date, which the cleanup must leave in place.
		File other = folder.newFolder("backup");

		// Only the expired date folder may go; today's folder and backup must both still exist
		// afterwards.
		manager.deleteExpiredLogs();
		assertFalse(old.exists());
		assertTrue(today.exists());
		assertTrue(other.exists());
	}
}
