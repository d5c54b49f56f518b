/*
 * Builds a Swing window that reads a video page, lists the qualities its stream map offers, and
 * copies the chosen stream into the user's home folder. fetch parses the page into the title and
 * five per-format URL fields, then fills qualityBox from them. download copies from downloadUrl
 * into a file named after title plus extension. Both post their UI changes through invokeLater and
 * re-enable their own button at the end. The static window field lets the static reset and openUrl
 * reach the last frame built.
 */
import java.awt.*;
import java.io.InputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

import javax.swing.*;

final class AdvancedDownloader
extends JFrame
{
    static AdvancedDownloader window;

    final JTextField urlField = new JTextField(30);

    final JButton fetchButton = new JButton("Fetch");

    final JComboBox<String> qualityBox = new JComboBox<>();

    // FLV at index 8, the one index that DownloadListener reads.
    final JComboBox<String> resolutionBox = new JComboBox<>(new String[] {
        "144p", "240p", "360p", "480p", "720p", "1080p", "1440p", "2160p", "FLV"});

    final JButton downloadButton = new JButton("Download");

    final JLabel status = new JLabel(" ");

    /**
     * fetch fills the first five from format codes 5, 34, 18, 22 and 37, in field order. download
     * reads downloadUrl and extension, which this class never sets; clearStreams only nulls
     * downloadUrl.
     */
    String urlStandard, urlHighFlv, urlHighMp4, urlHd720, urlFullHd, downloadUrl, extension;

    private String title;



    AdvancedDownloader()
    {
        super("Video Downloader");
        window = this;
        this.fetchButton.addActionListener(new FetchListener(this));
        this.downloadButton.addActionListener(new DownloadListener(this));
        this.downloadButton.setEnabled(false);
        // Sizes the box for its longest label up front, since pack() runs while the box is still
        // empty.
        this.qualityBox.setPrototypeDisplayValue("Full High Definition (1020p)");
        final JButton reset = new JButton("Reset");
        reset.addActionListener(new DownloaderActionListener(this));
        final JLabel help = new JLabel("Help");
        help.addMouseListener(new HelpLinkListener(this));
        final JLabel contact = new JLabel("Contact us");
        contact.addMouseListener(new ContactLinkListener(this));
        final JPanel controls = new JPanel();
        for (final JComponent component : new JComponent[] {
            this.urlField, this.fetchButton, this.qualityBox, this.resolutionBox, this.downloadButton, reset, help, contact})
        {
            controls.add(component);
        }
        this.add(new ImagePanel("banner.png"), BorderLayout.NORTH);
        this.add(controls);
        this.add(this.status, BorderLayout.SOUTH);
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.pack();
    }



    public static void main(final String[] args)
    {
        SwingUtilities.invokeLater(() -> new AdvancedDownloader().setVisible(true));
    }



    // Lists the qualities that the page's stream map offers.
    void fetch(final String url)
    {
        // Clears the old URLs first, so a failed parse never offers the previous page's streams.
        this.clearStreams();
        try (InputStream in = new URL(url).openStream())
        {
            final String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Splitting on either tag puts the title at index 1: "<title>T</title>rest" gives ["",
            // "T", "rest"]. A page without the tag throws here.
            this.title = page.split("<title>|</title>")[1];
            final String map = page.split("\"fmt_url_map\": \"")[1].split("\"")[0];
            for (final String stream : URLDecoder.decode(map, StandardCharsets.UTF_8).split(","))
            {
                final String[] part = stream.split("\\|", 2);
                if (part[0].equals("5")) this.urlStandard = part[1];
                if (part[0].equals("34")) this.urlHighFlv = part[1];
                if (part[0].equals("18")) this.urlHighMp4 = part[1];
                if (part[0].equals("22")) this.urlHd720 = part[1];
                if (part[0].equals("37")) this.urlFullHd = part[1];
            }
        }
        catch (final Exception e)
        {
            // An unreadable page, or one with no title or stream map, offers no quality.
        }
        SwingUtilities.invokeLater(() -> {
            this.qualityBox.removeAllItems();
            if (this.urlStandard != null) this.qualityBox.addItem("Standard Quality");
            // One High Quality item stands for both the FLV and the MP4 URL.
            if (this.urlHighFlv != null || this.urlHighMp4 != null) this.qualityBox.addItem("High Quality");
            if (this.urlHd720 != null) this.qualityBox.addItem("High Definition (720p)");
            if (this.urlFullHd != null) this.qualityBox.addItem("Full High Definition (1020p)");
            // With no quality found, Download stays off and the status names the URL instead of a
            // title.
            this.downloadButton.setEnabled(this.qualityBox.getItemCount() > 0);
            this.status.setText(this.qualityBox.getItemCount() > 0 ? this.title : "No video at " + url);
            this.fetchButton.setText("Fetch");
            this.fetchButton.setEnabled(true);
        });
    }



    // Saves the chosen stream in the home folder, named after the title.
    void download()
    {
        String message;
        try (InputStream in = new URL(this.downloadUrl).openStream())
        {
            // Characters not allowed in file names become underscores: title "a/b: c" with
            // extension ".flv" gives "a_b_ c.flv". An earlier file of that name is replaced.
            final Path file = Path.of(System.getProperty("user.home"),
                this.title.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_") + this.extension);
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
            message = "Saved " + file;
        }
        catch (final Exception e)
        {
            message = "Download failed: " + (this.downloadUrl == null ? "no stream chosen" : e);
        }
        final String text = message;
        SwingUtilities.invokeLater(() -> {
            this.status.setText(text);
            this.downloadButton.setText("Download");
            this.downloadButton.setEnabled(true);
        });
    }



    /**
     * Title and extension keep their values through this chained clear.
     */
    private void clearStreams()
    {
        this.urlStandard = this.urlHighFlv = this.urlHighMp4 = this.urlHd720 = this.urlFullHd = this.downloadUrl = null;
    }



    /**
     * Leaves the status text, the title and the fetch button's enabled state as they were.
     */
    static void reset()
    {
        window.urlField.setText("");
        window.qualityBox.removeAllItems();
        window.clearStreams();
        window.downloadButton.setEnabled(false);
        window.downloadButton.setText("Download");
        window.fetchButton.setText("Fetch");
    }



    static void openUrl(final String url)
    {
        try
        {
            // Any failure, such as no browse support or a malformed address, only shows a message.
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (final Exception e)
        {
            window.status.setText("Cannot open " + url);
        }
    }
}
