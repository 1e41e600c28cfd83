// Stand-in for the Needs popup library's animation choice (the library is not available from any
// registry); ShareFragment.showHelpDialog passes CIRCULAR. The stand-in popup does not animate.
package e.h.b;

public enum NeedsAnimation {
    NONE,
    CIRCULAR
}
