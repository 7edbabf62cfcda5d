/*
 * Holds one format's label and URL and renders them as a JSON object whose ext is always mp4. Both
 * values are inserted verbatim.
 */
package app.video;

public class VideoFormat {
  public String label;
  public String url;

  @Override
  public String toString() {
    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append("{\"format\": \"");
    strBuilder.append(label).append("\", \"url\": \"").append(url);
    strBuilder.append("\", \"ext\": \"");
    strBuilder.append("mp4\"}");
    return strBuilder.toString();
  }
}
