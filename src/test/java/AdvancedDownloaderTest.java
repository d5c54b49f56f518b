/*
 * Runs the VideoSite server as a child process over a temporary folder, points user.home at that
 * folder, and drives one shared AdvancedDownloader window through its Swing controls. The folder a
 * holds title.txt and four stream files whose contents are their own names, so each saved file
 * shows which stream was fetched. All tests share the window and the folder, and each test that
 * downloads first fetches again.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

public final class AdvancedDownloaderTest
{
    private static Path home;

    private static String video;

    private static AdvancedDownloader window;

    @BeforeClass
    public static void start() throws Exception
    {
        home = Files.createDirectories(Files.createTempDirectory("home").resolve("a"));
        for (final String name : new String[] {"title.txt", "5.flv", "34.flv", "18.mp4", "22.mp4"}) Files.writeString(home.resolve(name), name);
        // Serves the folder's parent, so the video id a names the folder. Port 0 lets the system
        // pick a free port.
        final Process site = new ProcessBuilder("java", "stubs/VideoSite.java", home + "/..", "0").start();
        Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
        video = new Scanner(site.getInputStream()).nextLine().substring(8) + "/watch?v=a";
        // Set before the window starts, so downloads land in the temporary folder.
        System.setProperty("user.home", home.toString());
        AdvancedDownloader.main(null);
        // Queued after main's invokeLater, so the frame exists once this returns.
        SwingUtilities.invokeAndWait(() -> window = AdvancedDownloader.window);
    }

    // 5 is Reset, 6 Help, 7 Contact us.
    private static Component control(final int index)
    {
        return ((JPanel) window.getContentPane().getComponent(1)).getComponent(index);
    }

    // Waits until the job gives the button back.
    private static String click(final AbstractButton button) throws Exception
    {
        button.doClick();
        // Polls up to 200 times at 50 ms, 10 seconds in all, for the job to re-enable the button.
        // The assertion then runs on the event thread, so queued UI updates finish before the
        // status is read.
        for (int i = 0; i < 200 && !button.isEnabled(); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> assertTrue(button.isEnabled()));
        return window.status.getText();
    }

    private static String fetch(final String url) throws Exception
    {
        window.urlField.setText(url);
        return click(window.fetchButton);
    }

    private static String download(final String quality, final int resolution) throws Exception
    {
        window.qualityBox.setSelectedItem(quality);
        window.resolutionBox.setSelectedIndex(resolution);
        return click(window.downloadButton);
    }

    @Test
    public void helpAndContactOpenTheirPagesInTheBrowser() throws Exception
    {
        final Path opened = Path.of("/tmp/browser-stand-in.txt");
        Files.deleteIfExists(opened);
        // Calls each label's first mouse listener directly. The test expects each opened address
        // to appear as a line in the file.
        control(6).getMouseListeners()[0].mousePressed(null);
        control(7).getMouseListeners()[0].mousePressed(null);
        for (int i = 0; i < 100 && (!Files.exists(opened) || Files.readAllLines(opened).size() < 2); i++) Thread.sleep(100);
        assertTrue(Files.readString(opened).contains("/fast-youtube-downloader-help/\n"));
        assertTrue(Files.readString(opened).contains("/contact-us/\n"));
    }

    @Test
    public void fetchListsThePresentQualitiesAndTheTitle() throws Exception
    {
        assertEquals("title.txt", fetch(video));
        final String[] qualities = {"Standard Quality", "High Quality", "High Definition (720p)"};
        // No 37 file exists, so Full HD is absent and three items remain, in fetch's fixed order.
        assertEquals(3, window.qualityBox.getItemCount());
        for (int i = 0; i < 3; i++) assertEquals(qualities[i], window.qualityBox.getItemAt(i));
    }

    @Test
    public void downloadSavesTheChosenStreamUnderTheTitle() throws Exception
    {
        fetch(video);
        download("Standard Quality", 0);
        assertEquals("5.flv", Files.readString(home.resolve("title.txt.flv")));
    }

    @Test
    public void highQualityTakesFlvAtIndexEightWhereHdTakesNothing() throws Exception
    {
        fetch(video);
        download("High Quality", 0);
        assertEquals("18.mp4", Files.readString(home.resolve("title.txt.mp4")));
        // Index 8 takes the FLV of High Quality instead of the MP4.
        download("High Quality", 8);
        assertEquals("34.flv", Files.readString(home.resolve("title.txt.flv")));
        // Refetching clears the earlier stream choice, and the 720p download that follows must
        // fail.
        fetch(video);
        assertTrue(download("High Definition (720p)", 8).startsWith("Download failed"));
    }

    @Test
    public void failedFetchesAndResetLeaveNothingToDownload() throws Exception
    {
        // An empty string is not a URL, and id ab has no folder, so the site answers 404. Neither
        // case leaves a quality.
        for (final String url : new String[] {"", video + "b"})
        {
            assertTrue(fetch(url).startsWith("No video"));
            assertFalse(window.downloadButton.isEnabled());
        }
        fetch(video);
        // Reset must empty the field and the list, and drop the stream URLs fetched just before.
        click((AbstractButton) control(5));
        assertEquals("", window.urlField.getText());
        assertNull(window.urlStandard);
        assertFalse(window.downloadButton.isEnabled());
        assertEquals(0, window.qualityBox.getItemCount());
    }
}
