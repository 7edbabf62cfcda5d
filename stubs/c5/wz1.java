// Stand-in for the ads SDK's key template (not served).
package c5;

public final class wz1 {
}
