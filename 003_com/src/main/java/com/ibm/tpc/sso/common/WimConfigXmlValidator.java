/*
 * Parses WIM configuration XML bytes with SAX and reports which user registry name applies. The
 * constructor runs the full parse, so all later queries read finished handler state. The handler
 * records each repositories element keyed by id with its base entries, plus the participating base
 * entries of the realm named as default. The registry is "FileUserRegistry" when a file-type
 * repository's first base entry participates in that default realm, and "WIMUserRegistry"
 * otherwise.
 */
package com.ibm.tpc.sso.common;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WimConfigXmlValidator {
    private final WimConfigXmlHandler handler;

    /**
     * Parsing happens eagerly here, and any parser or feature-setup failure propagates, so a
     * validator is never built with partial state.
     */
    public WimConfigXmlValidator( byte[] wimConfigXml ) throws Exception {
        SAXParserFactory saxpf = SAXParserFactory.newInstance();
        // do not resolve external entities or DTDs
        saxpf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        saxpf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        saxpf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        SAXParser saxp = saxpf.newSAXParser();
        // namespace processing is needed so that localName is reported
        saxp.getXMLReader().setFeature( "http://xml.org/sax/features/namespaces", true );

        handler = new WimConfigXmlHandler();
        saxp.parse( new ByteArrayInputStream( wimConfigXml ), handler );
    }

    public String getUserRegistry() {
        return isFileRepository() ? "FileUserRegistry" : "WIMUserRegistry";
    }

    private boolean isFileRepository() {
        String fileRepositoryBaseEntry = null;
        // Iteration over a HashMap has no defined order, so if several repositories match, which
        // one is checked is not fixed; the loop stops at the first one it meets.
        for ( Iterator it = handler.repositories.values().iterator(); it.hasNext(); ) {
            WimConfigXmlHandler.Repository r = (WimConfigXmlHandler.Repository) it.next();
            if ( r.type.endsWith( "FileRepositoryType" ) ) {
                fileRepositoryBaseEntry = (String) r.baseEntries.get( 0 );
                break;
            }
        }

        // Returns false when no file-type repository was found (base entry still null) or when its
        // first base entry is not among the default realm's participating entries.
        return fileRepositoryBaseEntry != null && handler.participatingBaseEntries.contains( fileRepositoryBaseEntry );
    }

    static final class WimConfigXmlHandler extends DefaultHandler {
        /**
         * True between a repositories start tag and its end tag, so each baseEntries element is
         * added to the repository most recently opened.
         */
        private boolean isRepositories = false;
        private Repository repository;
        /**
         * Keyed by the repository id; a later repository with the same id replaces the earlier
         * entry.
         */
        final Map repositories = new HashMap();

        String defaultRealm;
        private boolean isDefaultRealm = false;
        List participatingBaseEntries = new ArrayList();

        public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException {
            if ( localName.equals( "repositories" ) ) {
                isRepositories = true;

                repository = new Repository();

                for ( int i = 0, length = attributes.getLength(); i < length; i++ ) {
                    String name = attributes.getLocalName( i );
                    if ( "id".equals( name ) ) {
                        repository.id = attributes.getValue( i );
                    } else if ( "type".equals( name ) ) {
                        repository.type = attributes.getValue( i );
                    }
                }
                repositories.put( repository.id, repository );
            } else if ( isRepositories && localName.equals( "baseEntries" ) ) {
                String name = attributes.getValue( "name" );
                repository.baseEntries.add( name );
            } else if ( localName.equals( "realmConfiguration" ) ) {
                // Realms are matched against this value as they stream by, so only realms elements
                // that come after realmConfiguration in the document can match.
                defaultRealm = attributes.getValue( "defaultRealm" );
            } else if ( localName.equals( "realms" ) && attributes.getValue( "name" ).equals( defaultRealm ) ) {
                // Stays true until the matching realms end tag, so only participatingBaseEntries
                // nested inside the default realm are collected.
                isDefaultRealm = true;
            } else if ( isDefaultRealm && localName.equals( "participatingBaseEntries" ) ) {
                String baseEntry = attributes.getValue( "name" );
                participatingBaseEntries.add( baseEntry );
            }
        }

        public void endElement( String uri, String localName, String qName ) throws SAXException {
            if ( localName.equals( "repositories" ) ) {
                isRepositories = false;
            } else if ( localName.equals( "realms" ) ) {
                isDefaultRealm = false;
            }
        }

        static final class Repository {
            String type;
            String id;
            List baseEntries = new ArrayList();

            public String toString() {
                return "Repository[type = " + type + ", id = " + id + ", baseEntries = " + baseEntries + "]";
            }
        }
    }
}
