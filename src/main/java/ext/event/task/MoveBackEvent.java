package ext.event.task;

/** Posted to send the home task to the background (MainActivity.handleMoveBackEvent). */
public class MoveBackEvent {
}
