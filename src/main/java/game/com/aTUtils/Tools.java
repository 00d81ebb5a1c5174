/*
 * Static helpers that rotate a point, take names and folders from backslash-separated paths, split
 * strings into string or int arrays, and read a packaged text file as lines. readUTFFile uses
 * loadFile, which maps the path through TextureManager.getFileFromPath and reads the bytes from
 * the internal files of libGDX. Those bytes are then decoded as UTF-8 and split on CRLF.
 */
package game.com.aTUtils;

import com.badlogic.gdx.Gdx;

import game.TextureManager;
import game.aSprite.spx.Point;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {

	public static Point getPoint(Point p, int angel) {
		if (angel != 0) {
			// Rotates p in place by angel degrees counterclockwise in x-right, y-up terms and
			// returns the same object: (1,0) at 90 becomes (0,1).
			double theta = (360 - angel) * Math.PI / 180;
			double x = p.x;
			double y = p.y;
			p.x = (float) (x * Math.cos(theta) + y * Math.sin(theta));
			p.y = (float) (-x * Math.sin(theta) + y * Math.cos(theta));
		}
		return p;
	}

	/**
	 * "a\\b.png" gives "b.png". Input that is blank after trimming gives null, and only
	 * backslashes count as separators.
	 */
	public static String getFileAllName(String file) {
		if (file != null) {
			String s = file.trim();
			String fileName = null;
			if (!s.equals("")) {
				int i = s.lastIndexOf("\\") + 1;
				fileName = s.substring(i, s.length());
			}
			return fileName;
		} else {
			return null;
		}
	}

	/**
	 * Returns the trimmed text, or null when it is null or empty.
	 */
	public static String getText(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		if (text.equals("")) {
			return null;
		} else {
			return text;
		}
	}

	/**
	 * Like getFileAllName, but also cuts from the last dot, so "dir\\img.v2.png" gives "img.v2". A
	 * name with no dot is returned whole.
	 */
	public static String getFileName(String file) {
		if (file == null) {
			return null;
		}
		file = file.trim();
		if (file.equals("")) {
			return null;
		}
		int i = file.lastIndexOf("\\") + 1;
		file = file.substring(i);
		i = file.lastIndexOf(".");
		if (i >= 0) {
			file = file.substring(0, i);
		}
		return file;
	}

	/**
	 * Returns everything before the last backslash, or null when there is none or the input is
	 * blank.
	 */
	public static String getFilePath(String file) {
		if (file != null) {
			String s = file.trim();
			String path = null;
			if (!s.equals("")) {
				int i = s.lastIndexOf("\\");
				if (i >= 0) {
					path = s.substring(0, i);
				} else {
					path = null;
				}
			}
			return path;
		} else {
			return null;
		}
	}
	
	/**
	 * 如果没有值或有无法解析的值，返回null
	 * @param source 要分割的源
	 * @param splitStr 分割的标志符
	 */
	public static final int[] splitIntArry(String source, String splitStr) {
		// Returns null when splitStr finds no pieces or any piece fails Integer.parseInt, so
		// "1,2,x" gives null.
		String[] returnStrArr = splitStr(source, splitStr);
		int[] tem;
		if (returnStrArr != null) {
			tem = new int[returnStrArr.length];
			for (int i = 0; i < tem.length; i++) {
				try {
					tem[i] = Integer.parseInt(returnStrArr[i]);
				} catch (Exception e) {
					return null;
				}
			}
		} else {
			return null;
		}
		return tem;
	}
	
	/**
	 * 分隔字符串
	 */
	public static final String[] splitStr(String source, String splitStr) {
		// Empty pieces are skipped, so "a,,b," split on "," gives {"a","b"}, and an empty source
		// gives null. Each piece grows the array by one through a copy.
		if (source == null || splitStr == null) {
			return null;
		}
		int splitIndex;
		int startIndex = 0;
		String[] returnStrArr = null;
		String[] tmp;
		while (startIndex < source.length()) {
			if ((splitIndex = source.indexOf(splitStr, startIndex)) != -1) {
				// 中间有插入值
				if (!source.substring(startIndex, splitIndex).equals("")) {
					if (returnStrArr == null) {
						returnStrArr = new String[1];
					} else {
						tmp = new String[returnStrArr.length + 1];
						System.arraycopy(returnStrArr, 0, tmp, 0, returnStrArr.length);
						returnStrArr = tmp;
					}
					returnStrArr[returnStrArr.length - 1] = source.substring(startIndex, splitIndex);
				}
				startIndex = splitIndex + splitStr.length();
			} else {
				// 末尾
				if (!source.substring(startIndex).equals("")) {
					if (returnStrArr == null) {
						returnStrArr = new String[1];
					} else {
						tmp = new String[returnStrArr.length + 1];
						System.arraycopy(returnStrArr, 0, tmp, 0, returnStrArr.length);
						returnStrArr = tmp;
					}
					returnStrArr[returnStrArr.length - 1] = source.substring(startIndex);
				}
				break;
			}
		}
		return returnStrArr;
	}

	public static final String[] readUTFFile(String path) throws IOException {
		// A null or empty path gives null without reading anything.
		if (path == null || path.equals("")) {
			return null;
		}
		return readUTFFile(loadFile(path));
	}

	private static final String[] readUTFFile(final byte[] fileBytes) {
		if (fileBytes == null) {
			return null;
		}
		String returnStr = null;
		// Both branches decode as UTF-8. A byte order mark is skipped.
		if (fileBytes.length > 3 && fileBytes[0] == (byte) 0xEF
				&& fileBytes[1] == (byte) 0xBB && fileBytes[2] == (byte) 0xBF) {
			try {
				returnStr = new String(fileBytes, 3, fileBytes.length - 3, "UTF-8");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			try {
				returnStr = new String(fileBytes, "UTF-8");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Only CRLF ends a line, so text with lone LF breaks stays in one element.
		return returnStr.split("\r\n");

	}

	public static final byte[] loadFile(String path) {

		byte[] bs = null;
		try {
			// Bytes are copied one at a time into memory. An IOException is printed and null is
			// returned.
			InputStream inStream = Gdx.files.internal(TextureManager.getFileFromPath(path)).read();
			if (inStream != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int ch;
				while ((ch = inStream.read()) != -1) {
					baos.write(ch);
				}
				inStream.close();
				bs = baos.toByteArray();

			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return bs;
	}

	
}
