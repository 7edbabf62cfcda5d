/*
 * Rebuilds a string character by character, turning backslash escapes into the characters they
 * stand for.
 */
package text;

public class StringUnescaper {
    // Undoes JSON string escapes, such as \" \\ \/ \n and \\uXXXX.
    public static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash as the last character has nothing to escape and is copied unchanged.
            if (c != '\\' || i + 1 == s.length()) {
                sb.append(c);
                continue;
            }
            c = s.charAt(++i);
            switch (c) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    // Reads the four hex digits after u as one char code, then skips past them.
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                // Any other escaped character stands for itself, which covers the quote, the
                // backslash and the slash.
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
