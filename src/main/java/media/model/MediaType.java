/*
 * Two kinds of media track: video and audio.
 */
package media.model;

public enum MediaType
{
  VIDEO, AUDIO
}
