// Stand-in for the obfuscated kotlinx-coroutines marker type that unnamed.StateFolder checks
// with instanceof before saving or restoring an element's thread state.
package j.a;

public interface ba extends o_2 {
}
