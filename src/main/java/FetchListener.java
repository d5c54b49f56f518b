/*
 * Handles the fetch button by showing it as busy and disabling it. It then starts a FetchThread,
 * which reads the URL field and runs the fetch away from the event thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FetchListener
implements ActionListener
{
    AdvancedDownloader downloader;
    
    
    
    FetchListener(final AdvancedDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    
    
    @Override
    public final void actionPerformed(final ActionEvent ev)
    {
        this.downloader.fetchButton.setText("Fetching");
        this.downloader.fetchButton.setEnabled(false);
        new FetchThread(this).start();
    }
}
