/*
 * Formats a date as text with the caller's pattern and the device locale. A null date gives an
 * empty string instead of throwing.
 */
package fenlatro.android.commonutilities.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonConvertor {
    /**
     * 按格式（如 yyyy-MM-dd、HH:mm）输出日期，日期为空时返回空串
     */
    public static String DateTimeToString(Date date, String pattern) {
        if (date == null)
            return "";
        // A new formatter is built on each call. An invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
