/*
 * Supplies the Brazilian Portuguese texts for this package's label-security messages as a fixed
 * table of key and text pairs for ResourceBundle. ResourceBundle.getBundle chooses it for the
 * pt_BR locale, ahead of any plain Portuguese or default bundle in the candidate chain. The first
 * lookup calls getContents and fills a key-to-text map, which getString then reads. A key missing
 * here is looked up in the parent bundles, and one found in none of them raises
 * MissingResourceException. Texts ending in a space or ": " are prefixes meant to be followed by a
 * name or a label value.
 */
package oracle.security.ols.resources;

import java.util.ListResourceBundle;

/** Brazilian Portuguese language resource bundle.
 * 
 */
public class LbacMsg_pt_BR extends ListResourceBundle
{
    /**
     * Gives back the shared static table without copying it, so repeated calls return the same
     * array. ListResourceBundle calls this once per bundle instance to build its lookup map and
     * then serves every getString from that map. Every row needs a String key and a non-null
     * value. A null in either position aborts loading with NullPointerException, and a key that is
     * not a String aborts it with ClassCastException.
     */
    public Object[][] getContents()
    {
        // Since no copy is made, edits to the rows after a bundle instance has loaded leave that
        // instance's answers unchanged, because it reads only the map built on first use.
        return contents;
    }

    static final Object[][] contents = 
    {
            {"TAG_ALREADY_IN_USE", "Tag num\u00e9rica j\u00e1 est\u00e1 em uso."},
            {"LEVEL_TAG_IN_USE", "Tag Num\u00e9rica para N\u00edvel j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"COMP_TAG_IN_USE", "Tag Num\u00e9rica para Compartimento j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"GROUP_TAG_IN_USE", "Tag Num\u00e9rica para Grupo j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"LEVEL_LONGNAME_IN_USE", "Nome Longo para o n\u00edvel j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"COMPARTMENT_LONGNAME_IN_USE", "Nome Longo para o compartimento j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"GROUP_LONGNAME_IN_USE", "Nome Longo para o grupo j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"LEVEL_SHORTNAME_IN_USE", "Nome Curto para o n\u00edvel j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"COMPARTMENT_SHORTNAME_IN_USE", "Nome Curto para o compartimento j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"GROUP_SHORTNAME_IN_USE", "Nome Curto para o grupo j\u00e1 est\u00e1 em uso para esta pol\u00edtica."},
            {"INVALID_OPTIONS", "Uma ou mais op\u00e7\u00f5es especificadas n\u00e3o s\u00e3o v\u00e1lidas."},
            {"INVALID_PRIVILEGES", "Um ou mais privil\u00e9gios especificados n\u00e3o s\u00e3o v\u00e1lidos."},
            {"LABCOMPS_NOTFOUND", "Um ou mais componentes de label especificados n\u00e3o s\u00e3o v\u00e1lidos."},
            {"INVALID_LABCOMPS", "Componentes de label inv\u00e1lidos no Label de Dados."},
            {"NO_LEVEL_DEFINED", "N\u00e3o h\u00e1 n\u00edvel definido."},
            {"CREATE_POLICY", "Criando pol\u00edtica "},
            {"CREATE_LEVEL", "Criando n\u00edvel "},
            {"CREATE_COMP", "Criando compartimento "},
            {"CREATE_GROUP", "Criando grupo "},
            {"CREATE_LABEL", "Criando label "},
            {"SET_USER_LABELS", "Definindo labels do usu\u00e1rio para "},
            {"SET_USER_PRIVS", "Definindo privil\u00e9gios do usu\u00e1rio para "},    
            {"SET_AUDIT", "Definindo op\u00e7\u00e3o de auditoria "},        
            {"INVALID_AUDIT_OPTIONS", "Uma ou mais op\u00e7\u00f5es de auditoria especificadas n\u00e3o s\u00e3o v\u00e1lidas."},
            {"INVALID_AUDIT_OPTIONTYPES", "Um ou mais tipos de op\u00e7\u00e3o de auditoria especificados n\u00e3o s\u00e3o v\u00e1lidos."},
            {"INVALID_AUDIT_SUCCESSTYPES", "Um ou mais tipos de sucesso de auditoria especificados n\u00e3o s\u00e3o v\u00e1lidos."},
            {"SET_DEFREAD_LABEL" ,"Definindo label de leitura default do usu\u00e1rio "},
            {"SET_DEFROW_LABEL", "Definindo label de linha default do usu\u00e1rio "},
            {"INVALID_POLICY_NAME", "Nome da pol\u00edtica \u00e9 inv\u00e1lido. "},
            {"INVALID_COLUMN_NAME", "Nome da coluna de pol\u00edtica \u00e9 inv\u00e1lido. "},
            {"INVALID_SHORT_NAME","Nome curto para o componente de label \u00e9 inv\u00e1lido."},
            {"INVALID_LONG_NAME", "Nome longo para o componente de label \u00e9 inv\u00e1lido."},
            {"INVALID_MAXREAD_LABEL", "Label de m\u00e1ximo de leituras \u00e9 inv\u00e1lido. "},             
            {"INVALID_MAXWRITE_LABEL", "Label de m\u00e1ximo de grava\u00e7\u00f5es \u00e9 inv\u00e1lido. "},             
            {"INVALID_MINWRITE_LABEL", "Label de m\u00ednimo de grava\u00e7\u00f5es \u00e9 inv\u00e1lido. "},             
            {"INVALID_DEFREAD_LABEL", "Label de leitura default \u00e9 inv\u00e1lido. "},             
            {"INVALID_DEFROW_LABEL", "Label de linha default \u00e9 inv\u00e1lido. "},  
            {"LEVEL_IN_USE","O n\u00edvel est\u00e1 em uso. "},                 
            {"COMP_IN_USE", "O compartimento est\u00e1 em uso. "},                 
            {"GROUP_IN_USE", "O grupo est\u00e1 em uso. "},                             
            {"MAXREAD_LABEL", "Label de M\u00e1ximo de Leituras: "}, 
            {"MAXWRITE_LABEL", "Label de M\u00e1ximo de Grava\u00e7\u00f5es: "}, 
            {"MINWRITE_LABEL", "Label de M\u00ednimo de Grava\u00e7\u00f5es: "},
            {"DEFREAD_LABEL", "Label de Leitura Default: "},             
            {"DEFROW_LABEL", "Label de Linha Default: "},
            {"PRIVILEGES", "Privil\u00e9gios: "},             
            {"UNIQUEMEMBER", "uniqueMember: "},             
            {"DROP_POLICY", "Eliminando pol\u00edtica "},
            {"INVALID_PARENT_GROUP","Grupo pai \u00e9 inv\u00e1lido."},
            {"SPECIFY_PARENT", "Especifique o nome pai ou a op\u00e7\u00e3o para limpar o pai."},
            {"POPULATE_ADMINS",  "Adicionando administrador de pol\u00edtica "},                 
            {"DUPLICATE_LABEL","String de label j\u00e1 existe."},
            {"INVALID_TAG", "Tag num\u00e9rica \u00e9 inv\u00e1lida."},
            {"INVALID_PARENT_GROUP","Grupo pai \u00e9 inv\u00e1lido."},
            {"DROP_POLICY_METADATA", "Eliminando metadados da pol\u00edtica "},
            {"REPEATED_OPTION", "Op\u00e7\u00e3o de pol\u00edtica repetida "},
            {"DROP_POLICY_METADATA", "Eliminando metadados da pol\u00edtica "},
            {"POPULATE_ADMINS",  "Adicionando administrador de pol\u00edtica "},
            {"DUPLICATE_COLUMN", "Coluna j\u00e1 est\u00e1 em uso em outra pol\u00edtica."},
            {"POLICY_NOT_FOUND", "Pol\u00edtica n\u00e3o existe "},
            {"PROFILE_NOT_FOUND", "Perfil n\u00e3o existe "},
            {"INVALID_LABEL_VALUE", "Valor de label inv\u00e1lido "},
            {"MISSING_ARGUMENT", "Argumento n\u00e3o encontrado "},    
            {"POLICY_IN_USE", "Pol\u00edtica est\u00e1 em uso "},                
            {"POLICY_ALREADY_EXISTS", "Pol\u00edtica j\u00e1 existe"},
            {"PROFILE_ALREADY_EXISTS", "Perfil j\u00e1 existe"},
            {"USER_ALREADY_EXISTS","Usu\u00e1rio j\u00e1 existe no Perfil" },
            {"USER_ALREADY_ADMIN" , "Usu\u00e1rio j\u00e1 \u00e9 um administrador para esta pol\u00edtica" },
            {"USER_ALREADY_POLCREATOR", "Usu\u00e1rio j\u00e1 \u00e9 um criador de pol\u00edtica"},
            {"USER_NOT_FOUND", "Usu\u00e1rio n\u00e3o existe "},
            {"NO_PARENT_GROUP_SUPPORT", "Grupo pai n\u00e3o \u00e9 suportado com a op\u00e7\u00e3o de pol\u00edtica INVERSE_GROUP "},
            {"INVALID_PROFILE", "Perfil inv\u00e1lido "},
            {"CREATE_PROFILE","Criando perfil "},
            {"OPERATION_UNSUPPORTED_IN_OIDVERSION", "A opera\u00e7\u00e3o n\u00e3o \u00e9 suportada nesta vers\u00e3o de OID"},
            {"REALM_DOESNOT_EXIST","N\u00e3o h\u00e1 realm com o DN especificado" },
            {"SPECIFY_REALM","Especifique o DN do realm"}
        
    };
}
