package com.obletia.digestionpatient.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StringUtils {

	private static final int BUFFER_SIZE = 4 * 1024;
	public static String toHexString(int color) {
		return Integer.toHexString(color);
	}
	/**
	 * 将集合封装成字符串，并且自定义分隔符，同时自定义最后的分隔符
	 * 
	 * @param <T>
	 * @param separator
	 *            分隔符
	 * @param lastSeparator
	 *            最后的分隔符
	 * @return 封装的字符串
	 * @see #join(String, Collection)
	 */
	public static <T> String join(String separator, String lastSeparator,
			Collection<T> collection) {
		String resut = "";
		if (collection != null && !collection.isEmpty()) {
			Iterator<T> iter = collection.iterator();
			// The first element is always kept, even when blank; later blank elements are dropped
			// without a separator.
			StringBuilder sb = new StringBuilder(toStr(iter.next()));
			int count = 1;
			while (iter.hasNext()) {
				T obj = iter.next();
				if(isNotBlank(obj)){
					// count includes only the elements kept, but it is compared with the full
					// size, so a skipped blank can keep lastSeparator from ever being used.
					count++;
					sb.append(
							(count == collection.size() ? lastSeparator
									: separator)).append(toStr(obj));
				}
			}
			resut = sb.toString();
		}
		return resut;
	}

	/**
	 * 将数据封装成字符串，并且自定义分隔符，同时自定义最后的分隔符
	 * 
	 * @param <T>
	 * @param separator
	 *            分隔符
	 * @param lastSeparator
	 *            最后的分隔符
	 * @return 封装的字符串
	 * @see #join(String, Collection)
	 */
	public static <T> String join(String separator, String lastSeparator,
			T... items) {
		return join(separator, lastSeparator, Arrays.asList(items));
	}

	/**
	 * 将集合封装成字符串，并且自定义分隔符
	 * 
	 * @param <T>
	 * @param separator
	 *            分隔符
	 * @return 封装的字符串
	 */
	public static <T> String join(String separator, Collection<T> collection) {
		String resut = "";
		if (collection != null && !collection.isEmpty()) {
			Iterator<T> iter = collection.iterator();
			StringBuilder sb = new StringBuilder(toStr(iter.next()));
			while (iter.hasNext()) {
				T obj = iter.next();
				if(isNotBlank(obj)){
					// Because blanks are skipped, [a,"",b] gives "a,b" and not "a,,b".
					sb.append(separator).append(toStr(obj));
				}
			}
			resut = sb.toString();
		}
		return resut;
	}

	/**
	 * 将数据封装成字符串，并且自定义分隔符
	 * 
	 * @param <T>
	 * @param separator
	 *            分隔符
	 * @return 封装的字符串
	 */
	public static <T> String join(String separator, T... items) {
		return join(separator, Arrays.asList(items));
	}

	/**
	 * 将流的内容读取成为字符串
	 * 
	 * @param input
	 *            流内容
	 * @return 内容字符串
	 */
	public static String readToString(InputStream input) {
		StringWriter sw = new StringWriter();
		// Decodes with the platform default charset; the stream is read to the end and not closed.
		StringUtils.copy((Reader) new InputStreamReader(input), sw);
		return sw.toString();
	}

	/**
	 * 读取数据到字符串
	 * 
	 * @param input
	 *            输入数据
	 * @return 读取的字符串
	 */
	public static String readToString(Reader input) {
		StringWriter sw = new StringWriter();
		copy(input, sw);
		return sw.toString();
	}

	/**
	 * 将输入流复制到输出流
	 * 
	 * @param input
	 *            输入流
	 * @param output
	 *            输出流
	 * @return 流拷贝的字符数
	 */
	public static int copy(Reader input, Writer output) {
		long count = copyLarge(input, output);
		// Returns -1 when more than Integer.MAX_VALUE chars were copied; copyLarge returns the
		// full count.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;

	}

	/**
	 * 极限流拷贝
	 * 
	 * @param input
	 *            输入流
	 * @param output
	 *            输出流
	 * @return 流拷贝的字符数
	 * @throws RuntimeException
	 *             底层io 异常 刷新异常
	 */
	public static long copyLarge(Reader input, Writer output)
			throws RuntimeException {
		try {
			char[] buffer = new char[BUFFER_SIZE];
			long count = 0;
			// Reads until read() returns -1, writing each chunk of up to 4096 chars and adding it
			// to the count.
			for (int n = 0; -1 != (n = input.read(buffer)); output.write(buffer,
					0, n), count += n) {

			}
			return count;
		} catch (IOException e) {
			// Checked IO errors are wrapped so callers do not have to declare them.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 转换为字符串
	 * 
	 * @param obj
	 *            数据
	 */
	public static String toStr(Object obj) {
		return toStr(obj, "");
	}

	/**
	 * 转换为字符串
	 * 
	 * @param obj
	 *            数据
	 * @param defaultStr
	 *            默认返回值
	 */
	public static String toStr(Object obj, String defaultStr) {
		String ret = defaultStr;
		if (obj != null) {
			// Streams and readers are consumed here, so converting the same object a second time
			// yields "".
			if (obj instanceof InputStream) {
				ret = readToString((InputStream) obj);
			} else if (obj instanceof Reader) {
				ret = readToString((Reader) obj);
			} else if (obj instanceof Object[]) {
				// Arrays and collections are joined with ", " and their blank elements are
				// dropped.
				ret = join(", ", (Object[]) obj);
			} else if (obj instanceof Collection) {
				ret = join(", ", (Collection<?>) obj);
			} else {
				ret = obj.toString();
			}
		}
		return ret;
	}

	/**
	 * 确定是否为字符串为null或空字符串
	 * 
	 * @param obj
	 *            数据
	 * @return 是否为空
	 */
	public static boolean isBlank(Object obj) {
		// Null, whitespace, and empty collections or arrays all count as blank. A stream passed in
		// gets drained.
		return toStr(obj).trim().length() == 0;
	}

	/**
	 * 确定是否为字符串非空. 等效于 {@code !isBlank(string)}
	 * 
	 * @param obj
	 *            数据
	 */
	public static boolean isNotBlank(Object obj) {
		return !isBlank(obj);
	}

	/**
	 * Performs an MD5 digest of the string.
	 * 
	 * @param string
	 *            The string to digest
	 * @return A 32 character hex encoded MD5
	 */
	public static String md5(String string) {
		try {
			// Encodes as UTF-8 so the hash does not depend on the platform charset.
			byte[] hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// A negative byte gives an 8-char sign-extended string such as "ffffff9a", so only
				// the last 2 chars are kept. A single char is padded to 2 with a leading '0'.
				String byteStr = Integer.toHexString(b);
				if (byteStr.length() == 1) {
					hex.append('0');
					hex.append(byteStr.charAt(byteStr.length() - 1));
				} else {
					hex.append(byteStr.substring(byteStr.length() - 2));
				}
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 首字母大写
	 * 
	 * @param str
	 *            数据
	 * @return 首字母大写的字符串
	 */
	public static String capitalize(String str) {
		// Null becomes "", so the result is never null.
		String ret = toStr((Object) str);
		if (ret.length() >= 2) {
			ret = ret.substring(0, 1).toUpperCase() + ret.substring(1);
		} else if (ret.length() >= 1) {
			ret = ret.toUpperCase();
		}
		return ret;
	}

	/**
	 * 是否相同(字符串方式比较)
	 * 
	 * @param obj1
	 *            数值1
	 * @param obj2
	 *            数值2
	 */
	public static boolean equalsText(Object obj1, Object obj2) {
		return toStr(obj1).equals(toStr(obj2));
	}

	/**
	 * 是否相同(忽略大小写比较)
	 * 
	 * @param obj1
	 *            数值1
	 * @param obj2
	 *            数值2
	 */
	public static boolean equalsIgnoreCase(Object obj1, Object obj2) {
		// Lowercases with the default locale, so results can vary between locales.
		return toStr(obj1).toLowerCase().equals(toStr(obj2).toLowerCase());
	}

	/**
	 * 分割字符串
	 * 
	 * @param str
	 *            被分割字符串
	 * @param splitsize
	 *            分割大小,为0时返回空数组
	 * @return 分割后的数组
	 */
	public static String[] split(String str, int splitsize) {
		// A negative splitsize is not caught here and makes the array size wrong.
		if (isBlank(str) || splitsize == 0) {
			return new String[] {};
		}
		String[] ret;
		int size = str.length();
		// Ceiling division. Example: length 10 with size 3 gives 4 pieces, the last one "j".
		int num = (size - 1) / splitsize + 1;
		ret = new String[num];
		for (int i = 0; i < num; i++) {
			int start = i * splitsize;
			int len = start + splitsize < size ? start + splitsize : size;
			ret[i] = str.substring(start, len);
		}
		return ret;
	}

	/** 替换文本 */
	public static String replaceTokens(String text,
			Map<String, String> replacements) {
		for (String key : replacements.keySet()) {
			// Keys are applied in HashMap order. One key that is a prefix of another, such as $a
			// and $ab, can replace part of the longer token.
			text = text.replace("$" + key, replacements.get(key));
		}
		return text;
	}

	/**
	 * 命名替换： 将字符串中的占位符按照名字替换。 replaceNamed("my $key1", "key1", "age") ->
	 * "my age"
	 * 
	 * @param str
	 *            包含占位符的字符
	 * @param params
	 *            参数列表,以参数名称、参数值的顺序提供
	 */
	public static String replaceNamed(String str, Object... params) {
		// The parameters must come in name, value pairs; an odd count is rejected before anything
		// is replaced.
		if (params.length % 2 != 0) {
			throw new InvalidParameterException(
					"You must include one value for each parameter");
		}
		Map<String, String> convertedParams = new HashMap<String, String>(
				params.length / 2);
		// 遍历参数列表
		for (int i = 0; i < params.length; i += 2) {
			convertedParams.put(toStr(params[i]), toStr(params[i + 1]));
		}
		return replaceTokens(str, convertedParams);
	}
}
