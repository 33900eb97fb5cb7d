/*
 * Stand-in for the review service's task completion listener (the library works only through the store app, which is not here).
 */
package a7;

public interface CompletionListener {
    void onComplete(p_2 task);
}
