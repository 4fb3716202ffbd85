/*
 * Static logging and string helpers: e writes a message to the Android error log in pieces,
 * formatJson adds line breaks and tab indentation to a JSON string, and decodeUnicode turns
 * backslash escapes back into characters. The methods share no state and can be called in any
 * order.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.common;

import android.util.Log;

public class Logger {

    /**
     * 分段输出长日志
     */
    public static void e(String tag, String msg) {
        try {
            // Each piece is this budget minus the tag length. With the tag "LelinkHelper" (12
            // chars), a 5000-char message is logged as 1989 + 1989 + 1022 characters.
            int maxLogSize = 2001;
            maxLogSize = maxLogSize - tag.length();
            while (msg.length() > maxLogSize) {
                Log.e(tag, msg.substring(0, maxLogSize));
                msg = msg.substring(maxLogSize);
            }
            Log.e(tag, msg);
        } catch (Exception e) {
            // Any exception, such as one from a null tag or message, is printed here and not
            // passed on to the caller.
            e.printStackTrace();
        }

    }

    /**
     * 将json 文本格式化，更方便查看
     *
     * @param sourceJson 未格式过的json 文本
     * @return 格式化后的json 文本
     */
    public static String formatJson(String sourceJson) {
        // Null or empty input yields an empty string instead of throwing.
        if (sourceJson == null || "".equals(sourceJson)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int indentNum = 0;// 缩进个数，与 { [ 个数相同，与 ] } 缩进个数相同
        // Holds the previous character so that a comma right after a backslash stays on the same
        // line.
        int last = '\0';
        // Traced for {"a":1,"b":[2]}: each opening bracket is followed by a newline and one more
        // tab, and each comma by a newline at the current depth. Each closing bracket goes on its
        // own line one tab shallower. The result is the lines {, tab "a":1,, tab "b":[, two tabs
        // 2, tab ], and }.
        for (int i = 0; i < sourceJson.length(); i++) {
            char c = sourceJson.charAt(i);
            switch (c) {
                case '{':
                case '[':
                    result.append(c).append('\n');
                    indentNum++;
                    addIndentBlank(result, indentNum);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    // Surplus closing brackets can push indentNum below zero, and addIndentBlank
                    // then appends no tabs.
                    indentNum--;
                    addIndentBlank(result, indentNum);
                    result.append(c);
                    break;
                case ',':
                    result.append(c);
                    if (last != '\\') {
                        result.append('\n');
                        addIndentBlank(result, indentNum);
                    }
                    break;
                default:
                    result.append(c);
            }
            last = c;
        }
        return result.toString();
    }

    /**
     * 添加缩进
     */
    private static void addIndentBlank(StringBuilder result, int indentNum) {
        for (int i = 0; i < indentNum; i++) {
            result.append('\t');
        }
    }

    /**
     * Scans left to right. A backslash followed by u reads exactly four hex digits into one char,
     * and t, r, n and f become their control characters. Any other escaped character is kept as
     * is, so a backslash-quote becomes a quote.
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len;) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex digit aborts the whole decode. An escape cut short by
                                // the end of the string fails instead with an index exception from
                                // charAt.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
}
