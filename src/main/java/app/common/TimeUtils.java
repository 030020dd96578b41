/*
 * Converts between Unix time and formatted strings in the default locale and time zone. The units
 * differ: formatTimestamp takes seconds, getTimestampSeconds returns seconds as text, and
 * parseTime returns milliseconds.
 */
package app.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatTimestamp(long timestamp, String pattern) {
        // 将时间戳转为 Date 对象
        Date date = new Date(timestamp * 1000L);

        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        // 格式化日期并返回
        return sdf.format(date);
    }

    public static String getTimestampSeconds() {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        int length = timestamp.length();
        // Cutting the last three digits off the millisecond text is integer division by 1000; for
        // example, "12345678" becomes "12345". Three digits or fewer give "0".
        if (length > 3) {
            return timestamp.substring(0, length - 3);
        } else {
            return "0";
        }
    }

    public static long parseTime(String time,  String pattern) {
        // 定义日期格式
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        // 将时间字符串转换为Date对象
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern falls back to the current time instead of
            // throwing.
            date=new Date();
        } // 获取时间戳（毫秒）
        long timestamp = date.getTime();
        return timestamp;
    }
}
