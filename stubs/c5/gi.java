// Stand-in for the ads SDK's audio source (not served).
package c5;

public final class gi {
}
