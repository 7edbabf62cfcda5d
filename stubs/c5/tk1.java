// Stand-in for the ads SDK's timed event reporter (not served).
package c5;

public interface tk1 {
    void a(int eventId, long startTime, String message);

    void b(int eventId, long startTimeMs);
}
