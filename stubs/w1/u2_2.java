// Stand-in for the media library's player events; the served library lacks the code's shrunk names.
package w1;

import java.util.List;

public interface u2_2 {
    /**
     * A listener of player events. The stand-in sends R (playback state: 1 idle or failed,
     * 2 buffering, 3 ready), g0 (tracks), k0 (video size) and y (first frame); never the others.
     */
    interface c_2 {
        /**
         * Every method is abstract here, so a listener must implement all of them; the library's
         * listener gives each one a default body.
         */
        void C();

        void L(int value);

        void M(v1_2 info);

        void N(boolean flag);

        void O(int value, boolean flag);

        void P(t3.t_2 info);

        void Q(a_2 info);

        void R(int state);

        void T(o_2 info);

        void V(boolean flag);

        void W(p_2 info);

        void X(b_2 info);

        void Y(p_2 info);

        void Z(s1_2 item, int value);

        void a0(int value, boolean flag);

        void b(x3.v_2 info);

        void b0(int value);

        void e0(int value);

        void f(j3.c_2 info);

        void f0(List list);

        void g0(k3_2 tracks);

        void h0(int value, boolean flag);

        void j0(t2_2 info);

        void k0(int width, int height);

        void m0(int value, d_2 oldInfo, d_2 newInfo);

        void p0(boolean flag);

        void s();

        void t(p2.a_2 info);

        void w();

        void y();

        void z(boolean flag);
    }

    /** Available commands. */
    final class a_2 {
    }

    /** A set of events. */
    final class b_2 {
    }

    /** A playback position. */
    final class d_2 {
    }
}
