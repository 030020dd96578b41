package app.mvp;

/**
 * What every view gives its presenter: the loading state, a prompt for a -550 reply and the
 * expired-token hand-off for a -1 reply.
 */
public interface Model {
    void showLoading();

    void hideLoading();

    void showPrompt(String message);

    void onTokenExpired();
}
