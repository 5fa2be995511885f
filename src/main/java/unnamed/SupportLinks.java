package unnamed;

/**
 * How the developer is reached: the support mail address and the social pages shown in the
 * settings block, with the copyright line.
 */
public class SupportLinks {
    public String email;
    public String linkedIn;
    public String instagram;
    public String googlePlay;
    public String facebook;
    public String copyright;
}
