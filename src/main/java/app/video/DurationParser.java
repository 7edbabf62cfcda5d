/*
 * Turns a duration string into whole seconds. It collects digit runs after the first two
 * characters and assigns each run to hours, minutes or seconds by the letter that follows it.
 */
package app.video;

public class DurationParser {

  // Converts an ISO 8601 time duration such as "PT1H2M3S" into seconds.
  public static long parseIsoDuration(String str) {
    String seconds = "0";
    String minutes = "0";
    String hours = "0";
    String temp = "";
    char item;
    // Starts at index 2 to skip the leading "PT"; a run followed by any letter other than H, M or
    // S is discarded.
    for(int i=2; i<str.length(); i++) {
      item = str.charAt(i);
      if((item >= '0' && item <= '9') || (item == '.')) {
        temp += item;
      } else {
        switch(item) {
          case 'H':
            if(temp.length() == 1) {
              temp = "0" + temp;
            }
            hours = temp;
            temp = "";
            break;
          case 'M':
            if(temp.length() == 1) {
              temp = "0" + temp;
            }
            minutes = temp;
            temp = "";
            break;
          case 'S':
            if(temp.length() == 1) {
              temp = "0" + temp;
            }
            seconds = temp;
            temp = "";
            break;
          default:
            temp = "";
            break;
        }
      }
    }
    // For example, "PT1H2M3S" gives hours "01", minutes "02" and seconds "03", so 3600 + 120 + 3 =
    // 3723; a missing part stays "0".
    return (Long.parseLong(hours) * 3600)
      + (Long.parseLong(minutes) * 60)
      + Long.parseLong(seconds);
  }
}
