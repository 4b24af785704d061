/*
 * Supplies the French texts for this package's label-security messages by handing ResourceBundle a
 * fixed table of key and text pairs. ResourceBundle.getBundle picks this class when the requested
 * locale is French. On the first lookup it calls getContents and builds a key-to-text map from the
 * rows, and getString then returns the text stored for a key. A key absent here falls through to
 * the bundle's parent chain, and a key found nowhere makes getString throw
 * MissingResourceException. Several texts end in a space or in " : ", so they read as prefixes
 * that a caller completes with a name or a label value.
 */
package oracle.security.ols.resources;

import java.util.ListResourceBundle;

/** French language resource bundle.
 * 
 */
public class LbacMsg_fr extends ListResourceBundle
{
    /**
     * Returns the static table itself rather than a new array, so every call hands out the same
     * rows. ListResourceBundle reads it once per bundle instance while loading its lookup map, and
     * after that it answers lookups from the map. Each row must be a String key followed by a
     * non-null value. A null key or value stops the load with NullPointerException, and a
     * non-String key with ClassCastException.
     */
    public Object[][] getContents()
    {
        // Because the array is not copied, any change made to its rows after a bundle instance has
        // loaded does not reach that instance, which already holds its own map.
        return contents;
    }

    static final Object[][] contents = 
    {
        {"TAG_ALREADY_IN_USE", "La balise num\u00e9rique est d\u00e9j\u00e0 utilis\u00e9e."},
        {"LEVEL_TAG_IN_USE", "La balise num\u00e9rique du niveau est d\u00e9j\u00e0 utilis\u00e9e pour cette strat\u00e9gie."},
        {"COMP_TAG_IN_USE", "La balise num\u00e9rique de la cat\u00e9gorie est d\u00e9j\u00e0 utilis\u00e9e pour cette strat\u00e9gie."},
        {"GROUP_TAG_IN_USE", "La balise num\u00e9rique du groupe est d\u00e9j\u00e0 utilis\u00e9e pour cette strat\u00e9gie."},
        {"LEVEL_LONGNAME_IN_USE", "Le nom long du niveau est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"COMPARTMENT_LONGNAME_IN_USE","Le nom long de la cat\u00e9gorie est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"GROUP_LONGNAME_IN_USE", "Le nom long du groupe est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"LEVEL_SHORTNAME_IN_USE", "Le nom abr\u00e9g\u00e9 du niveau est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"COMPARTMENT_SHORTNAME_IN_USE", "Le nom abr\u00e9g\u00e9 de la cat\u00e9gorie est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"GROUP_SHORTNAME_IN_USE", "Le nom abr\u00e9g\u00e9 du groupe est d\u00e9j\u00e0 utilis\u00e9 pour cette strat\u00e9gie."},
        {"INVALID_OPTIONS", "Une ou plusieurs des options indiqu\u00e9es ne sont pas valides."},
        {"INVALID_PRIVILEGES", "Un ou plusieurs des privil\u00e8ges indiqu\u00e9s ne sont pas valides."},
        {"LABCOMPS_NOTFOUND", "Un ou plusieurs des composants d'\u00e9tiquette indiqu\u00e9s ne sont pas valides."},
        {"INVALID_LABCOMPS", "Composants d'\u00e9tiquette non valides dans l'\u00e9tiquette de donn\u00e9es."},
        {"NO_LEVEL_DEFINED", "Aucun niveau n'est d\u00e9fini."},
        {"CREATE_POLICY", "Cr\u00e9ation de strat\u00e9gie"},
        {"CREATE_LEVEL", "Cr\u00e9ation de niveau "},
        {"CREATE_COMP", "Cr\u00e9ation de la cat\u00e9gorie "},
        {"CREATE_GROUP", "Cr\u00e9ation de groupe "},
        {"CREATE_LABEL", "Cr\u00e9ation d'\u00e9tiquette "},
        {"SET_USER_LABELS", "D\u00e9finition d'\u00e9tiquettes utilisateur pour "},
        {"SET_USER_PRIVS", "D\u00e9finition de privil\u00e8ges utilisateur pour "},
        {"SET_AUDIT", "D\u00e9finition d'option d'audit "},        
        {"INVALID_AUDIT_OPTIONS", "Une ou plusieurs des options d'audit indiqu\u00e9es ne sont pas valides."},
        {"INVALID_AUDIT_OPTIONTYPES", "Un ou plusieurs des types d'option d'audit indiqu\u00e9s ne sont pas valides."},
        {"INVALID_AUDIT_SUCCESSTYPES", "Un ou plusieurs des types de succ\u00e8s d'audit indiqu\u00e9s ne sont pas valides."},
        {"SET_DEFREAD_LABEL" ,"D\u00e9finition de l'\u00e9tiquette de lecture utilisateur par d\u00e9faut "},
        {"SET_DEFROW_LABEL", "D\u00e9finition de l'\u00e9tiquette de ligne utilisateur par d\u00e9faut "},
        {"INVALID_POLICY_NAME", "Le nom de strat\u00e9gie n'est pas valide."},
        {"INVALID_COLUMN_NAME", "Le nom de colonne de strat\u00e9gie n'est pas valide."},
        {"INVALID_SHORT_NAME", "Le nom abr\u00e9g\u00e9 du composant d'\u00e9tiquette n'est pas valide."},
        {"INVALID_LONG_NAME", "Le nom long du composant d'\u00e9tiquette n'est pas valide."},
        {"INVALID_MAXREAD_LABEL", "L'\u00e9tiquette de lecture maximum n'est pas valide. "},             
        {"INVALID_MAXWRITE_LABEL", "L'\u00e9tiquette d'\u00e9criture maximum n'est pas valide. "},             
        {"INVALID_MINWRITE_LABEL", "L'\u00e9tiquette d'\u00e9criture minimum n'est pas valide. "},             
        {"INVALID_DEFREAD_LABEL", "L'\u00e9tiquette de lecture par d\u00e9faut n'est pas valide. "},             
        {"INVALID_DEFROW_LABEL", "L'\u00e9tiquette de ligne par d\u00e9faut n'est pas valide. "},  
        {"LEVEL_IN_USE","Le niveau est en cours d'utilisation. "},                 
        {"COMP_IN_USE", "La cat\u00e9gorie est en cours d'utilisation. "},                 
        {"GROUP_IN_USE", "Le groupe est en cours d'utilisation. "},                 
        {"MAXREAD_LABEL", "Etiquette de lecture maximum : "}, 
        {"MAXWRITE_LABEL", "Etiquette d'\u00e9criture maximum : "}, 
        {"MINWRITE_LABEL", "Etiquette d'\u00e9criture minimum : "},             
        {"DEFREAD_LABEL", "Etiquette de lecture par d\u00e9faut : "},             
        {"DEFROW_LABEL", "Etiquette de ligne par d\u00e9faut : "},             
        {"PRIVILEGES", "Privil\u00e8ges : "},             
        {"UNIQUEMEMBER", "uniqueMember : "},             
        {"DROP_POLICY", "Suppression de strat\u00e9gie "},
        {"INVALID_PARENT_GROUP", "Le groupe parent n'est pas valide."},
        {"SPECIFY_PARENT", "Indiquez soit le nom du parent, soit l'option d'effacement du parent."},
        {"POPULATE_ADMINS","Ajout d'un administrateur de strat\u00e9gie "},
        {"DUPLICATE_LABEL", "La cha\u00eene d'\u00e9tiquette existe d\u00e9j\u00e0."},
        {"INVALID_TAG", "La balise num\u00e9rique n'est pas valide."},
        {"INVALID_PARENT_GROUP", "Le groupe parent n'est pas valide."},
        {"DROP_POLICY_METADATA", "Suppression des m\u00e9tadonn\u00e9es d'une strat\u00e9gie "},
        {"REPEATED_OPTION", "Option de strat\u00e9gie r\u00e9p\u00e9t\u00e9e "},
        {"DROP_POLICY_METADATA", "Suppression des m\u00e9tadonn\u00e9es d'une strat\u00e9gie "},
        {"POPULATE_ADMINS","Ajout d'un administrateur de strat\u00e9gie "},                 
        {"DUPLICATE_COLUMN", "La colonne est utilis\u00e9e dans une autre strat\u00e9gie."},
        {"POLICY_NOT_FOUND", "La strat\u00e9gie n'existe pas "},
        {"PROFILE_NOT_FOUND", "Le profil n'existe pas "},
        {"INVALID_LABEL_VALUE", "Valeur d'\u00e9tiquette non valide "},
        {"MISSING_ARGUMENT", "Argument absent "},    
        {"POLICY_IN_USE","La strat\u00e9gie est en cours d'utilisation"},                
        {"POLICY_ALREADY_EXISTS", "La strat\u00e9gie existe d\u00e9j\u00e0 "},
        {"PROFILE_ALREADY_EXISTS","Le profil existe d\u00e9j\u00e0"},
        {"USER_ALREADY_EXISTS","L'utilisateur existe d\u00e9j\u00e0 dans le profil" },
        {"USER_ALREADY_ADMIN" ,"L'utilisateur est d\u00e9j\u00e0 un administrateur de cette strat\u00e9gie "},
        {"USER_ALREADY_POLCREATOR", "L'utilisateur est d\u00e9j\u00e0 un cr\u00e9ateur de strat\u00e9gie"},
        {"USER_NOT_FOUND", "L'utilisateur n'existe pas "},
        {"NO_PARENT_GROUP_SUPPORT", "Le groupe parent n'est pas pris en charge avec la strat\u00e9gie INVERSE_GROUP"},
        {"INVALID_PROFILE", "Profil non valide "},
        {"CREATE_PROFILE","Cr\u00e9ation du profil "},
        {"OPERATION_UNSUPPORTED_IN_OIDVERSION", "Op\u00e9ration non prise en charge dans cette version d'OID"},
        {"REALM_DOESNOT_EXIST","Il n'existe pas de domaine (realm) portant le nom distinctif (DN) indiqu\u00e9." },
        {"SPECIFY_REALM","Indiquer le DN du domaine (realm)"}
    };
}
