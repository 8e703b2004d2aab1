package net.belsalio.xrcanteen.task;

/**
 * Notified when a task finishes loading
 */
public interface EmptyViewListener {

	// Called when loading failed or was cancelled
	abstract void onError();

	// Called when loading succeeded
	abstract void onSuccess();

}
