package tis.gauntlet.gui;

/**
 *  SwipeKey stores a key id, the key and the algorithm it is used with.
 *
 */
public class SwipeKey{

    /**
     * crypt is always "DES-56" after construction, whatever alg is.
     */
    public String id;   // id of this swipeKey
    public String key;  // password or whatever is used by the crytographic algorithm
    public String alg;  // the algorithm used to encrypt the stream
    public String crypt;// whether its clear or encrypted ie: DES-56

    public SwipeKey(String id, String key, String alg) {
        this.id = id;
        this.key = key;
        this.alg = alg;
        crypt = "DES-56";
    }
    
    /**
     * crypt is not included in the output; the key is printed in full.
     */
    public String toString(){
        return new StringBuffer()   .append("id=").append(id).append("\n")
                            .append("key=").append(key).append("\n")
                            .append("alg=").append(alg).append("\n").toString();
    }    
}
