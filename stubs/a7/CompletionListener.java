/*
 * Stand-in for the review service's task completion listener (the service is not served here).
 */
package a7;

public interface CompletionListener {
    void onComplete(p_2 task);
}
