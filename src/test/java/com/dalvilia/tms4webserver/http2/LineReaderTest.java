/*
 * Feeds raw HTTP request text to LineReader and checks the path, the Range start and the 206 or
 * 200 header it builds.
 */
package com.dalvilia.tms4webserver.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class LineReaderTest {
	private static LineReader read(String request) throws IOException {
		return new LineReader(new BufferedReader(new StringReader(request)));
	}

	@Test
	public void rangeRequestGetsPartialHeaderAndPlainRequestWholeOne() throws IOException {
		LineReader ranged = read("GET /1.Alphabet.mp4 HTTP/1.1\r\nHost: 127.0.0.1\r\nRange: bytes=100-\r\n\r\n");
		assertEquals("/1.Alphabet.mp4", ranged.getUri());
		assertEquals(100L, ranged.getRangeStart());
		// For a length of 1000 and a range starting at 100, the last byte is 999 and the length is
		// 1000 - 100 = 900.
		String partial = ranged.createHeader(0L, 1000L, "date", "video/mp4");
		assertTrue(partial.startsWith("HTTP/1.1 206 "));
		assertTrue(partial.contains("Content-Range: bytes 100-999/1000\r\n"));
		assertTrue(partial.contains("Content-Length: 900\r\n"));

		LineReader whole = read("GET /1.Alphabet.mp4 HTTP/1.1\r\n\r\n");
		assertFalse(whole.hasRange());
		String full = whole.createHeader(0L, 1000L, "date", "video/mp4");
		assertTrue(full.startsWith("HTTP/1.1 200 "));
		// Without a Range header, all 1000 bytes are announced with status 200.
		assertTrue(full.contains("Content-Length: 1000\r\n"));

		// An empty request yields a null path instead of an exception.
		assertNull(read("").getUri());
	}
}
