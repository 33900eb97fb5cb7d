// Stand-in for the media library's progressive extractor factory; the served library lacks the code's shrunk names.
package w1;

import c2.g_2;

public final class m0_2 {
    public m0_2(g_2 extractorsFactory) {
    }
}
