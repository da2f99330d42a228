import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class XTimer implements ActionListener {
    //
    // Wraps a Swing timer. Each time it goes off the execution count is
    // decreased; once it runs out the timer stops and the event is passed
    // on to the owner's actionPerformed, if there is an owner.
    protected Timer timer;
    private Object owner = null;
    /**
     * Stays 0 unless the counting constructor sets it, so the first firing already reaches the
     * stop branch.
     */
    private int execution_cnt = 0;
    private int delay;
    private boolean repeat;
    
    // Timer without an owner; its events are not passed on.
    public XTimer(int t, boolean loop, boolean start) {
	delay = t;
	timer = new Timer(delay, this);
	repeat = loop;
	timer.setRepeats(repeat);
	if (start) Start();
    }

    // Repeating timer that sends the ActionEvent to the owner
    // after it has gone off cnt times.
    public XTimer(Object master, int t, int cnt) {
	// This timer is not started here; Start must be called.
	owner = master;
	delay = t;
	timer = new Timer(delay, this);
	repeat = true;
	timer.setRepeats(true);
	execution_cnt = cnt;
    }

    // One shot timer.
    // 1st arg is the receiver of the ActionEvent when the time is over.
    // 2nd arg is the delay.
    public XTimer(Object master, int t) {
	// Not started here; Start must be called.
	owner = master;
	delay = t;
	timer = new Timer(delay, this);
	repeat = false;
	timer.setRepeats(false);
    }

    public void actionPerformed(ActionEvent event) {
	// Events are passed on when the count reaches zero, e.g. cnt 3 forwards on the third firing. A
	// cnt of 1 or less forwards on the first.
	execution_cnt--;

	if (execution_cnt <= 0) {
	    Stop();
	    if (owner != null) {
		System.out.println("send timer event");
		((ActionListener)owner).actionPerformed(event);
	    }
	}
    }

    public void Start() {
	timer.start();
    }

    public void Stop() {
	timer.stop();
    }

    public void Restart() {
	// The count is not reset, so after it has run out every later firing stops the timer and
	// forwards again.
	timer.restart();
    }

    public int GetDelay() {
	return delay;
    }

    public void SetDelay(int t) {
	delay = t;
	// Changes the delay between firings; the first delay is set separately through
	// SetInitialDelay.
	timer.setDelay(delay);
    }

    public void SetInitialDelay(int t) {
	timer.setInitialDelay(t);
    }

    public boolean IsRunning() {
	return timer.isRunning();
    }

    public boolean IsOneshot() {
	return !repeat;
    }
}
