/*
 * Converts a string to gzip bytes and back. When the streams raise an IOException it returns null
 * instead of throwing.
 */
package app.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtils {

	public static byte[] compress(String text) {
		try {
			// The text length only sizes the initial buffer; the stream grows as needed.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(text.length());
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(text.getBytes());
			// Closing the gzip stream finishes the deflate data and writes the trailer. Reading
			// bos before this would give incomplete output.
			gzip.close();
			byte[] result = bos.toByteArray();
			bos.close();
			return result;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Line terminators are kept, so "a\nb" comes back as "a\nb". Input that is not gzip
	 * throws an IOException and yields null.
	 */
	public static String decompress(byte[] compressed) {
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
			GZIPInputStream gzip = new GZIPInputStream(bis);
			BufferedReader br = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = br.read()) != -1) {
				sb.append((char) c);
			}
			br.close();
			gzip.close();
			bis.close();
			return sb.toString();
		} catch (IOException e) {
			return null;
		}
	}

}
