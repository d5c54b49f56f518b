/*
 * Opens a fixed help page through AdvancedDownloader.openUrl whenever the mouse is pressed on the
 * component this listener is attached to.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpLinkListener
extends MouseAdapter
{
    private AdvancedDownloader downloader;
    
    
    
    
    
    HelpLinkListener(final AdvancedDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    
    
    
    
    @Override
    public final void mousePressed(final MouseEvent ev)
    {
        AdvancedDownloader.openUrl("http://vendor.example/fast-youtube-downloader-help/");
    }
}
