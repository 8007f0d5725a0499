/*
 * Wraps a stats payload in a Runnable so that StatsSender.send runs on whichever thread executes
 * it.
 */
package app.feedback;

import app.miniapp.core.StatsSender;

/**
 * @ClassName SendRunnable
 * @Description: 行为打点上报封装任务
 */
public class SendRunnable implements Runnable {

    public final String content;

    public SendRunnable(EventReporter task, String content) {
        this.content = content;
    }

    @Override
    public void run() {
        StatsSender.send(content);
    }

}
